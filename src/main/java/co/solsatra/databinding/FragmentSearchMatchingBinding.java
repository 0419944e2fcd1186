/*
 * Binds the search-matching layout, whose root is a CoordinatorLayout. It holds fourteen views:
 * the app bar with its toolbar, a search field inside its TextInputLayout, a progress bar, a
 * RecyclerViewLoadMore list, and two ConstraintLayout panels, description and no-result, each with
 * an icon, a title and a text. inflate builds the tree and passes it to bind. bind resolves all
 * fourteen views in alphabetical order of id name and stops at the first one that is absent. A
 * binding is created only when every lookup succeeds, so callers can use any field without a null
 * check.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSearchMatchingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputEditText edittextSearch;

  @NonNull
  public final ImageView nearbyMatchingDescriptionIcon;

  @NonNull
  public final TextView nearbyMatchingDescriptionText;

  @NonNull
  public final TextView nearbyMatchingDescriptionTitle;

  @NonNull
  public final ImageView nearbyMatchingNoResultIcon;

  @NonNull
  public final TextView nearbyMatchingNoResultText;

  @NonNull
  public final TextView nearbyMatchingNoResultTitle;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerViewLoadMore recyclerView;

  @NonNull
  public final ConstraintLayout searchMatchingDescriptionContainer;

  @NonNull
  public final ConstraintLayout searchMatchingNoResultContainer;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only path that creates an instance, and it passes all fourteen views only
   * after checking each for null.
   */
  private FragmentSearchMatchingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputEditText edittextSearch,
      @NonNull ImageView nearbyMatchingDescriptionIcon,
      @NonNull TextView nearbyMatchingDescriptionText,
      @NonNull TextView nearbyMatchingDescriptionTitle,
      @NonNull ImageView nearbyMatchingNoResultIcon, @NonNull TextView nearbyMatchingNoResultText,
      @NonNull TextView nearbyMatchingNoResultTitle,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerViewLoadMore recyclerView,
      @NonNull ConstraintLayout searchMatchingDescriptionContainer,
      @NonNull ConstraintLayout searchMatchingNoResultContainer,
      @NonNull TextInputLayout textInputLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.edittextSearch = edittextSearch;
    this.nearbyMatchingDescriptionIcon = nearbyMatchingDescriptionIcon;
    this.nearbyMatchingDescriptionText = nearbyMatchingDescriptionText;
    this.nearbyMatchingDescriptionTitle = nearbyMatchingDescriptionTitle;
    this.nearbyMatchingNoResultIcon = nearbyMatchingNoResultIcon;
    this.nearbyMatchingNoResultText = nearbyMatchingNoResultText;
    this.nearbyMatchingNoResultTitle = nearbyMatchingNoResultTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchMatchingDescriptionContainer = searchMatchingDescriptionContainer;
    this.searchMatchingNoResultContainer = searchMatchingNoResultContainer;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while refusing attachment lets the inflater size the root from the
    // parent's layout params. Attachment is done manually afterwards.
    View root = inflater.inflate(R.layout.fragment_search_matching, parent, false);
    // If attachToParent is true but parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMatchingBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out leaves the failed id in place. For
    // example, if progress_bar and toolbar are both absent, progress_bar is reported, because it
    // comes ninth and toolbar comes fourteenth.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.edittext_search;
      TextInputEditText edittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (edittextSearch == null) {
        break missingId;
      }

      // The description panel's icon, text and title come right after the search field, before the
      // no-result panel's views.
      id = R.id.nearby_matching_description_icon;
      ImageView nearbyMatchingDescriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.nearby_matching_description_text;
      TextView nearbyMatchingDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingDescriptionText == null) {
        break missingId;
      }

      id = R.id.nearby_matching_description_title;
      TextView nearbyMatchingDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.nearby_matching_no_result_icon;
      ImageView nearbyMatchingNoResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingNoResultIcon == null) {
        break missingId;
      }

      id = R.id.nearby_matching_no_result_text;
      TextView nearbyMatchingNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingNoResultText == null) {
        break missingId;
      }

      id = R.id.nearby_matching_no_result_title;
      TextView nearbyMatchingNoResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingNoResultTitle == null) {
        break missingId;
      }

      // A missing progress bar is found only after the eight app-bar, search-field and
      // nearby-matching views have all resolved.
      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // R.id.recycler_view is the same id constant that the test binding looks up. The search is
      // limited to this rootView's tree, so the two layouts do not interfere.
      id = R.id.recycler_view;
      RecyclerViewLoadMore recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_matching_description_container;
      ConstraintLayout searchMatchingDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchMatchingDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.search_matching_no_result_container;
      ConstraintLayout searchMatchingNoResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchMatchingNoResultContainer == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups passed. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentSearchMatchingBinding((CoordinatorLayout) rootView, appBarLayout,
          edittextSearch, nearbyMatchingDescriptionIcon, nearbyMatchingDescriptionText,
          nearbyMatchingDescriptionTitle, nearbyMatchingNoResultIcon, nearbyMatchingNoResultText,
          nearbyMatchingNoResultTitle, progressBar, recyclerView,
          searchMatchingDescriptionContainer, searchMatchingNoResultContainer, textInputLayout,
          toolbar);
    }
    // Converts the failed integer id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
