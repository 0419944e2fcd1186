/*
 * Gives typed access to the views of the search_invite_favorite_users screen: a search bar, a
 * progress bar, the result list, two no-content states, an error view, a loading indicator and an
 * included invite-all block. inflate creates the tree and always ends in bind, which checks each
 * required view in a fixed order and stops at the first one missing. The included block is held
 * not as a raw view but as its own SearchInviteAllBinding, so its button is reached through
 * inviteAllLayout.inviteAllButton. All fields are final and set once in the private constructor,
 * so bind is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.solsatra.R;
import co.solsatra.SearchBar;
import co.solsatra.cleanarch.presentation.view.ErrorView;
import co.solsatra.cleanarch.presentation.view.LoadingIndicatorView;
import co.solsatra.cleanarch.presentation.view.NoContentView;

/**
 * Binds the views of R.layout.search_invite_favorite_users; every listed view is required.
 */
public final class SearchInviteFavoriteUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoContentView viewSearchDescription;

  @NonNull
  public final NoContentView viewNoSearchResult;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LoadingIndicatorView viewLoadingIndicator;

  /**
   * Bound from the view with id invite_all_layout; that view must itself be a FrameLayout
   * containing invite_all_button, or SearchInviteAllBinding.bind throws.
   */
  @NonNull
  public final SearchInviteAllBinding inviteAllLayout;

  private SearchInviteFavoriteUsersBinding(@NonNull LinearLayout rootView, @NonNull SearchBar searchBar, @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recyclerView, @NonNull NoContentView viewSearchDescription, @NonNull NoContentView viewNoSearchResult, @NonNull ErrorView errorView, @NonNull LoadingIndicatorView viewLoadingIndicator, @NonNull SearchInviteAllBinding inviteAllLayout) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.viewSearchDescription = viewSearchDescription;
    this.viewNoSearchResult = viewNoSearchResult;
    this.errorView = errorView;
    this.viewLoadingIndicator = viewLoadingIndicator;
    this.inviteAllLayout = inviteAllLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInviteFavoriteUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInviteFavoriteUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step, which throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.search_invite_favorite_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInviteFavoriteUsersBinding bind(@NonNull View rootView) {
    int id;
    // Each check overwrites id before its lookup, and the first null breaks out of the block with
    // id still naming that view. Example: if view_no_search_result and error_view are both absent,
    // the break happens at view_no_search_result, so only that name appears in the message.
    missingId: {
      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_search_description;
      NoContentView viewSearchDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchDescription == null) {
        break missingId;
      }

      id = R.id.view_no_search_result;
      NoContentView viewNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (viewNoSearchResult == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.view_loading_indicator;
      LoadingIndicatorView viewLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.invite_all_layout;
      View inviteAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteAllLayout == null) {
        break missingId;
      }
      // A missing invite_all_button inside the included layout is reported by
      // SearchInviteAllBinding with its own id, not with invite_all_layout.
      SearchInviteAllBinding binding_inviteAllLayout = SearchInviteAllBinding.bind(inviteAllLayout);

      return new SearchInviteFavoriteUsersBinding((LinearLayout) rootView, searchBar, progressIndicator, recyclerView, viewSearchDescription, viewNoSearchResult, errorView, viewLoadingIndicator, binding_inviteAllLayout);
    }
    // getResourceName gives the full form package:type/entry, for example ending in id/search_bar
    // when that view is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
