/*
 * Gives typed access to the fragment_discover_profile_visitors_redeem layout: a load-more list in
 * a swipe-refresh container and a no-content panel. inflate creates the layout and hands its root
 * to bind. bind checks six children in order and returns an immutable holder, or throws a
 * NullPointerException naming the first missing id. The four panel views use the same id constants
 * as FragmentDiscoverProfileVisitorsBinding; only the list, refresh and root fields differ.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

public final class FragmentDiscoverProfileVisitorsRedeemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView and is taken directly from the root, with no
   * lookup.
   */
  @NonNull
  public final FrameLayout discoverProfileVisitorsRootRedeem;

  @NonNull
  public final LinearLayout myMatchingNoContentContainer;

  @NonNull
  public final ImageView myMatchingNoContentIcon;

  @NonNull
  public final TextView myMatchingNoContentText;

  @NonNull
  public final TextView myMatchingNoContentTitle;

  @NonNull
  public final RecyclerViewLoadMore profileVisitorsRedeemRecycleview;

  @NonNull
  public final SwipeRefreshLayout profileVisitorsRedeemSwiperefresh;

  /**
   * Reached only from bind, after every child lookup has returned a view.
   */
  private FragmentDiscoverProfileVisitorsRedeemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout discoverProfileVisitorsRootRedeem,
      @NonNull LinearLayout myMatchingNoContentContainer,
      @NonNull ImageView myMatchingNoContentIcon, @NonNull TextView myMatchingNoContentText,
      @NonNull TextView myMatchingNoContentTitle,
      @NonNull RecyclerViewLoadMore profileVisitorsRedeemRecycleview,
      @NonNull SwipeRefreshLayout profileVisitorsRedeemSwiperefresh) {
    this.rootView = rootView;
    this.discoverProfileVisitorsRootRedeem = discoverProfileVisitorsRootRedeem;
    this.myMatchingNoContentContainer = myMatchingNoContentContainer;
    this.myMatchingNoContentIcon = myMatchingNoContentIcon;
    this.myMatchingNoContentText = myMatchingNoContentText;
    this.myMatchingNoContentTitle = myMatchingNoContentTitle;
    this.profileVisitorsRedeemRecycleview = profileVisitorsRedeemRecycleview;
    this.profileVisitorsRedeemSwiperefresh = profileVisitorsRedeemSwiperefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverProfileVisitorsRedeemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root for bind. Attaching is done
   * separately with addView, which needs a non-null parent whenever attachToParent is true.
   * Through the one-argument overload the parent is null and nothing is attached.
   */
  @NonNull
  public static FragmentDiscoverProfileVisitorsRedeemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_profile_visitors_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverProfileVisitorsRedeemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and falls through to the throw, with id set to the last id that was
    // tried.
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException instead of a
      // missing-view error.
      FrameLayout discoverProfileVisitorsRootRedeem = (FrameLayout) rootView;

      id = R.id.my_matching_no_content_container;
      LinearLayout myMatchingNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentContainer == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_icon;
      ImageView myMatchingNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentIcon == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_text;
      TextView myMatchingNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentText == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_title;
      TextView myMatchingNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentTitle == null) {
        break missingId;
      }

      // Example: with all four panel views present but this list absent, the break leaves id as
      // profile_visitors_redeem_recycleview and the exception names that entry.
      id = R.id.profile_visitors_redeem_recycleview;
      RecyclerViewLoadMore profileVisitorsRedeemRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorsRedeemRecycleview == null) {
        break missingId;
      }

      id = R.id.profile_visitors_redeem_swiperefresh;
      SwipeRefreshLayout profileVisitorsRedeemSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorsRedeemSwiperefresh == null) {
        break missingId;
      }

      return new FragmentDiscoverProfileVisitorsRedeemBinding((FrameLayout) rootView,
          discoverProfileVisitorsRootRedeem, myMatchingNoContentContainer, myMatchingNoContentIcon,
          myMatchingNoContentText, myMatchingNoContentTitle, profileVisitorsRedeemRecycleview,
          profileVisitorsRedeemSwiperefresh);
    }
    // Only one id is ever reported; once a view is missing, the views after it in the order are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
