/*
 * Gives typed access to the fragment_discover_profile_visitors layout: a load-more list inside a
 * swipe-refresh container, and a no-content panel with icon, title and text. inflate builds the
 * layout and passes its root to bind. bind looks up six children in a fixed order. It either
 * returns an immutable instance or throws, naming the first child it could not find. The
 * FrameLayout root is reachable both through getRoot and through a public field.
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

public final class FragmentDiscoverProfileVisitorsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself rather than searching for it.
   */
  @NonNull
  public final FrameLayout discoverProfileVisitorsRoot;

  @NonNull
  public final LinearLayout myMatchingNoContentContainer;

  @NonNull
  public final ImageView myMatchingNoContentIcon;

  @NonNull
  public final TextView myMatchingNoContentText;

  @NonNull
  public final TextView myMatchingNoContentTitle;

  @NonNull
  public final RecyclerViewLoadMore profileVisitorsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout profileVisitorsSwiperefresh;

  /**
   * Private, so instances come only from bind, after each looked-up child has been found.
   */
  private FragmentDiscoverProfileVisitorsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout discoverProfileVisitorsRoot,
      @NonNull LinearLayout myMatchingNoContentContainer,
      @NonNull ImageView myMatchingNoContentIcon, @NonNull TextView myMatchingNoContentText,
      @NonNull TextView myMatchingNoContentTitle,
      @NonNull RecyclerViewLoadMore profileVisitorsRecyclerView,
      @NonNull SwipeRefreshLayout profileVisitorsSwiperefresh) {
    this.rootView = rootView;
    this.discoverProfileVisitorsRoot = discoverProfileVisitorsRoot;
    this.myMatchingNoContentContainer = myMatchingNoContentContainer;
    this.myMatchingNoContentIcon = myMatchingNoContentIcon;
    this.myMatchingNoContentText = myMatchingNoContentText;
    this.myMatchingNoContentTitle = myMatchingNoContentTitle;
    this.profileVisitorsRecyclerView = profileVisitorsRecyclerView;
    this.profileVisitorsSwiperefresh = profileVisitorsSwiperefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverProfileVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed false so that it returns the layout root rather than the parent, which
   * is what bind must receive; the parent still shapes its layout parameters. If attachToParent is
   * true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentDiscoverProfileVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_profile_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverProfileVisitorsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the view being sought, and
    // the code after the block turns that id into the exception message.
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any child is checked.
      FrameLayout discoverProfileVisitorsRoot = (FrameLayout) rootView;

      id = R.id.my_matching_no_content_container;
      LinearLayout myMatchingNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentContainer == null) {
        break missingId;
      }

      // Example: if the container is present but the icon is absent, the break leaves id equal to
      // my_matching_no_content_icon, and the message ends with that entry's package-qualified
      // name.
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

      id = R.id.profile_visitors_recycler_view;
      RecyclerViewLoadMore profileVisitorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.profile_visitors_swiperefresh;
      SwipeRefreshLayout profileVisitorsSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorsSwiperefresh == null) {
        break missingId;
      }

      return new FragmentDiscoverProfileVisitorsBinding((FrameLayout) rootView,
          discoverProfileVisitorsRoot, myMatchingNoContentContainer, myMatchingNoContentIcon,
          myMatchingNoContentText, myMatchingNoContentTitle, profileVisitorsRecyclerView,
          profileVisitorsSwiperefresh);
    }
    // getResourceName returns the package-qualified form, package then :id/ then the entry name.
    // Only the first missing view is reported, because later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
