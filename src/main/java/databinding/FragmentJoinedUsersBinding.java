/*
 * Inflates or wraps the joined-users layout and exposes its loading container, error view, list,
 * pull-to-refresh layout and toolbar as non-null fields under a LinearLayout root. The inflate
 * overloads create the view tree and hand it to bind. bind checks each required ID in turn, and
 * only a complete set reaches the private constructor. If any ID is missing, bind throws and no
 * binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.cleanarch.presentation.view.ErrorView;

import co.solsatra.R;

/**
 * Binds the fragment_joined_users layout, whose root is a LinearLayout: the toolbar, the list of
 * a matching's users in its pull-to-refresh layout, the error view and the loading container.
 */
public final class FragmentJoinedUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLoading;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: bind is the only caller, and it passes only views it has already confirmed are
   * non-null.
   */
  private FragmentJoinedUsersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLoading, @NonNull ErrorView errorView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerLoading = containerLoading;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_joined_users, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so a parent is
      // required whenever attachment is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinedUsersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical ID order: container_loading is checked first and toolbar last.
    // id is assigned before each find, so after a break it names the first absent view; a layout
    // missing only toolbar reports toolbar after the other four succeed.
    missingId: {
      id = R.id.container_loading;
      // findChildViewById walks the root's children and their descendants and returns null rather
      // than throwing when nothing matches.
      FrameLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type; any other root type
      // raises ClassCastException.
      return new FragmentJoinedUsersBinding((LinearLayout) rootView, containerLoading, errorView,
          recyclerView, swipeRefreshLayout, toolbar);
    }
    // Converts the failing numeric ID to its package:id/name form so the exception identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
