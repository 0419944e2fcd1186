/*
 * Gives typed access to the fragment_discover_user_likes_redeem layout: a RelativeLayout main
 * container, a load-more list in a swipe-refresh container, and a no-content panel. inflate builds
 * the layout and passes its root to bind. bind checks seven children in a fixed order, panel
 * first, then container, list and refresh. It returns an immutable holder or throws a
 * NullPointerException naming the first absent id. getRoot returns the FrameLayout root, which is
 * also exposed as a public field.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

public final class FragmentDiscoverUserLikesRedeemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, taken from the root directly instead of by lookup.
   */
  @NonNull
  public final FrameLayout discoverUserLikesRedeemRoot;

  @NonNull
  public final LinearLayout myMatchingNoContentContainer;

  @NonNull
  public final ImageView myMatchingNoContentIcon;

  @NonNull
  public final TextView myMatchingNoContentText;

  @NonNull
  public final TextView myMatchingNoContentTitle;

  /**
   * Looked up separately from the list and refresh container, so the layout must declare it with
   * its own id even if it only wraps them.
   */
  @NonNull
  public final RelativeLayout premiumFavoredRedeemMainContainer;

  @NonNull
  public final RecyclerViewLoadMore premiumFavoredRedeemRecycleview;

  @NonNull
  public final SwipeRefreshLayout premiumFavoredRedeemSwiperefresh;

  /**
   * Private; bind is the only caller, and it supplies each child only after finding it.
   */
  private FragmentDiscoverUserLikesRedeemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout discoverUserLikesRedeemRoot,
      @NonNull LinearLayout myMatchingNoContentContainer,
      @NonNull ImageView myMatchingNoContentIcon, @NonNull TextView myMatchingNoContentText,
      @NonNull TextView myMatchingNoContentTitle,
      @NonNull RelativeLayout premiumFavoredRedeemMainContainer,
      @NonNull RecyclerViewLoadMore premiumFavoredRedeemRecycleview,
      @NonNull SwipeRefreshLayout premiumFavoredRedeemSwiperefresh) {
    this.rootView = rootView;
    this.discoverUserLikesRedeemRoot = discoverUserLikesRedeemRoot;
    this.myMatchingNoContentContainer = myMatchingNoContentContainer;
    this.myMatchingNoContentIcon = myMatchingNoContentIcon;
    this.myMatchingNoContentText = myMatchingNoContentText;
    this.myMatchingNoContentTitle = myMatchingNoContentTitle;
    this.premiumFavoredRedeemMainContainer = premiumFavoredRedeemMainContainer;
    this.premiumFavoredRedeemRecycleview = premiumFavoredRedeemRecycleview;
    this.premiumFavoredRedeemSwiperefresh = premiumFavoredRedeemSwiperefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverUserLikesRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater returns the layout root instead of the parent, and bind needs
   * that root. Attachment then happens through addView, so attachToParent true with a null parent
   * fails there. The one-argument overload passes null and false, leaving the view unattached.
   */
  @NonNull
  public static FragmentDiscoverUserLikesRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_user_likes_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverUserLikesRedeemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks here with id still set to the view it was looking for; the throw
    // after the block reports that id.
    missingId: {
      // The cast precedes every lookup, so a root of the wrong type gives ClassCastException, not
      // a missing-view message.
      FrameLayout discoverUserLikesRedeemRoot = (FrameLayout) rootView;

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

      // Example: with the four panel views present and this container absent, the break leaves id
      // as premium_favored_redeem_main_container, and the list and refresh container are never
      // looked up.
      id = R.id.premium_favored_redeem_main_container;
      RelativeLayout premiumFavoredRedeemMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumFavoredRedeemMainContainer == null) {
        break missingId;
      }

      id = R.id.premium_favored_redeem_recycleview;
      RecyclerViewLoadMore premiumFavoredRedeemRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (premiumFavoredRedeemRecycleview == null) {
        break missingId;
      }

      id = R.id.premium_favored_redeem_swiperefresh;
      SwipeRefreshLayout premiumFavoredRedeemSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (premiumFavoredRedeemSwiperefresh == null) {
        break missingId;
      }

      return new FragmentDiscoverUserLikesRedeemBinding((FrameLayout) rootView,
          discoverUserLikesRedeemRoot, myMatchingNoContentContainer, myMatchingNoContentIcon,
          myMatchingNoContentText, myMatchingNoContentTitle, premiumFavoredRedeemMainContainer,
          premiumFavoredRedeemRecycleview, premiumFavoredRedeemSwiperefresh);
    }
    // getResourceName yields the package-qualified name of the id, package then :id/ then the
    // entry, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
