/*
 * Holds the views of fragment_chats_contact_users: a FrameLayout root, a swipe-refresh layout, a
 * RecyclerViewLoadMore list, and an empty-state group made of a container, icon, title and text.
 * Callers get an instance either from inflate, which creates the tree and optionally adds it to a
 * parent, or from bind on an existing tree. bind checks all six children in a fixed order and
 * constructs the holder only when each one is found. A missing child aborts with a
 * NullPointerException naming it.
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

public final class FragmentChatsContactUsersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contactUsersNoContentContainer;

  @NonNull
  public final ImageView contactUsersNoContentIcon;

  @NonNull
  public final TextView contactUsersNoContentText;

  @NonNull
  public final TextView contactUsersNoContentTitle;

  /**
   * Typed with the app's RecyclerViewLoadMore class rather than a platform list type.
   */
  @NonNull
  public final RecyclerViewLoadMore contactUsersRecyclerView;

  @NonNull
  public final SwipeRefreshLayout contactUsersSwipeRefreshLayout;

  private FragmentChatsContactUsersBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contactUsersNoContentContainer,
      @NonNull ImageView contactUsersNoContentIcon, @NonNull TextView contactUsersNoContentText,
      @NonNull TextView contactUsersNoContentTitle,
      @NonNull RecyclerViewLoadMore contactUsersRecyclerView,
      @NonNull SwipeRefreshLayout contactUsersSwipeRefreshLayout) {
    this.rootView = rootView;
    this.contactUsersNoContentContainer = contactUsersNoContentContainer;
    this.contactUsersNoContentIcon = contactUsersNoContentIcon;
    this.contactUsersNoContentText = contactUsersNoContentText;
    this.contactUsersNoContentTitle = contactUsersNoContentTitle;
    this.contactUsersRecyclerView = contactUsersRecyclerView;
    this.contactUsersSwipeRefreshLayout = contactUsersSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsContactUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root is not attached, and its layout_
    // attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsContactUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. parent here only yields
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_chats_contact_users, parent, false);
    // Calls addView on parent directly, so a null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsContactUsersBinding bind(@NonNull View rootView) {
    int id;
    // There are six lookups, each setting id first. If, for example, the icon and the recycler
    // view are both missing, the search stops at the icon and only contact_users_no_content_icon
    // is reported.
    missingId: {
      id = R.id.contact_users_no_content_container;
      LinearLayout contactUsersNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactUsersNoContentContainer == null) {
        break missingId;
      }

      id = R.id.contact_users_no_content_icon;
      ImageView contactUsersNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactUsersNoContentIcon == null) {
        break missingId;
      }

      id = R.id.contact_users_no_content_text;
      TextView contactUsersNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (contactUsersNoContentText == null) {
        break missingId;
      }

      id = R.id.contact_users_no_content_title;
      TextView contactUsersNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsersNoContentTitle == null) {
        break missingId;
      }

      id = R.id.contact_users_recycler_view;
      // Assigning the found view to a RecyclerViewLoadMore local casts it. A view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      RecyclerViewLoadMore contactUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsersRecyclerView == null) {
        break missingId;
      }

      id = R.id.contact_users_swipe_refresh_layout;
      SwipeRefreshLayout contactUsersSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsersSwipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws.
      return new FragmentChatsContactUsersBinding((FrameLayout) rootView, contactUsersNoContentContainer,
          contactUsersNoContentIcon, contactUsersNoContentText, contactUsersNoContentTitle,
          contactUsersRecyclerView, contactUsersSwipeRefreshLayout);
    }
    // Only reached through a break. getResourceName gives the full resource name for the id of the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
