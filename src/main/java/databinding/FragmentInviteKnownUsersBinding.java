/*
 * Inflates or wraps the invite-known-users layout and exposes its pull-to-refresh layout, list,
 * and no-content, error and loading views as required final fields. Unlike the LinearLayout-rooted
 * bindings here, this one expects a FrameLayout root, and getRoot returns it with that type.
 * inflate creates the tree unattached, optionally adds it to a parent, and passes it to bind. bind
 * resolves the five IDs in order and fails on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.solsatra.R;
import co.solsatra.cleanarch.presentation.view.ErrorView;
import co.solsatra.cleanarch.presentation.view.LoadingIndicatorView;
import co.solsatra.cleanarch.presentation.view.NoContentView;

/**
 * Binds the views of R.layout.fragment_invite_known_users; every listed view is required.
 */
public final class FragmentInviteKnownUsersBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to that type; getRoot returns this same view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoContentView viewNoContent;

  @NonNull
  public final ErrorView viewError;

  @NonNull
  public final LoadingIndicatorView viewLoadingIndicator;

  /**
   * Private, so instances only come from bind once every view has been found.
   */
  private FragmentInviteKnownUsersBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull NoContentView viewNoContent, @NonNull ErrorView viewError, @NonNull LoadingIndicatorView viewLoadingIndicator) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.viewNoContent = viewNoContent;
    this.viewError = viewError;
    this.viewLoadingIndicator = viewLoadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteKnownUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteKnownUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is always the layout
    // root that bind casts. The parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_invite_known_users, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteKnownUsersBinding bind(@NonNull View rootView) {
    int id;
    // Order is swipe_refresh_layout, recycler_view, view_no_content, view_error,
    // view_loading_indicator. For example, when recycler_view and view_error are both absent, id
    // still holds R.id.recycler_view at the break, so only that ID is reported.
    missingId: {
      id = R.id.swipe_refresh_layout;
      // The search covers the root's children and their descendants, not the root itself.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // recycler_view is looked up from the root, not from swipeRefreshLayout, so only its
      // presence somewhere under the root is checked.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_no_content;
      NoContentView viewNoContent = ViewBindings.findChildViewById(rootView, id);
      if (viewNoContent == null) {
        break missingId;
      }

      id = R.id.view_error;
      ErrorView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.view_loading_indicator;
      LoadingIndicatorView viewLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingIndicator == null) {
        break missingId;
      }

      // Casting to FrameLayout means a layout whose root is another type throws ClassCastException
      // here, after all five lookups pass.
      return new FragmentInviteKnownUsersBinding((FrameLayout) rootView, swipeRefreshLayout, recyclerView, viewNoContent, viewError, viewLoadingIndicator);
    }
    // The message names the missing view by its full resource name, looked up from the root's own
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
