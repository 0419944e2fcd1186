/*
 * Gives typed access to the views of the search_invite_known_users screen: the same search, list
 * and state views as the other invite screens, plus an included layout bound as
 * InviteUsersBottomBarBinding. inflate always funnels into bind, which checks the required views
 * in declaration order and throws on the first absent one, so every field of a built instance is
 * non-null. Callers reach the included layout's views through layoutInviteAll rather than through
 * a plain View.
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
import y8.InviteUsersBottomBarBinding;

/**
 * Binds the views of R.layout.search_invite_known_users; every listed view is required.
 */
public final class SearchInviteKnownUsersBinding implements ViewBinding {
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
   * Built from the view with id layout_invite_all by InviteUsersBottomBarBinding.bind; this class
   * checks only that the view with that id exists.
   */
  @NonNull
  public final InviteUsersBottomBarBinding layoutInviteAll;

  private SearchInviteKnownUsersBinding(@NonNull LinearLayout rootView, @NonNull SearchBar searchBar, @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recyclerView, @NonNull NoContentView viewSearchDescription, @NonNull NoContentView viewNoSearchResult, @NonNull ErrorView errorView, @NonNull LoadingIndicatorView viewLoadingIndicator, @NonNull InviteUsersBottomBarBinding layoutInviteAll) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.viewSearchDescription = viewSearchDescription;
    this.viewNoSearchResult = viewNoSearchResult;
    this.errorView = errorView;
    this.viewLoadingIndicator = viewLoadingIndicator;
    this.layoutInviteAll = layoutInviteAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInviteKnownUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes from the XML are not turned into layout
    // params; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInviteKnownUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_invite_known_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInviteKnownUsersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all failures: a break skips the constructor call and
    // falls through to the exception, with id holding the last id tried.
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

      // The id here is layout_invite_all, unlike invite_all_layout and invite_all in the sibling
      // invite bindings, so this layout's XML must use this exact id.
      id = R.id.layout_invite_all;
      View layoutInviteAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteAll == null) {
        break missingId;
      }
      InviteUsersBottomBarBinding binding_layoutInviteAll = InviteUsersBottomBarBinding.bind(layoutInviteAll);

      // The cast needs the layout's root to be a LinearLayout; otherwise a ClassCastException is
      // thrown after all lookups have passed.
      return new SearchInviteKnownUsersBinding((LinearLayout) rootView, searchBar, progressIndicator, recyclerView, viewSearchDescription, viewNoSearchResult, errorView, viewLoadingIndicator, binding_layoutInviteAll);
    }
    // Reached only after a break, so an absent view ends in NullPointerException rather than in a
    // binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
