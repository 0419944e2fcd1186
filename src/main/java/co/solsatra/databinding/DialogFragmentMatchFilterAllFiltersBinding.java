/*
 * Binds the dialog_fragment_match_filter_all_filters layout, exposing its content container,
 * coordinator, scroll view, toolbar and the hide-full icon and switch as typed fields. The root is
 * a ConstraintLayout, and every other view is found by bind under that root by ID. The inflate
 * overloads only inflate and delegate, so bind is the one place that checks the six required
 * views; the first absent one ends the search with a NullPointerException naming it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * This class contains references to the views for the dialog_fragment_match_filter_all_filters.xml layout file.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class DialogFragmentMatchFilterAllFiltersBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout returned by getRoot; it is a different object from
   * containerContent, which is a ConstraintLayout found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference from the view with the ID 'container_content'.
   */
  @NonNull
  public final ConstraintLayout containerContent;

  /**
   * A reference from the view with the ID 'coordinator'.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A reference from the view with the ID 'hide_full_icon'.
   */
  @NonNull
  public final ImageView hideFullIcon;

  /**
   * A reference from the view with the ID 'hide_full_switch'.
   */
  @NonNull
  public final SwitchCompat hideFullSwitch;

  /**
   * A reference from the view with the ID 'scroll_view'.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * A reference from the view with the ID 'toolbar'.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private DialogFragmentMatchFilterAllFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerContent, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView hideFullIcon, @NonNull SwitchCompat hideFullSwitch,
      @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.coordinator = coordinator;
    this.hideFullIcon = hideFullIcon;
    this.hideFullSwitch = hideFullSwitch;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMatchFilterAllFiltersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMatchFilterAllFiltersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, the one bind casts;
    // the later addView attaches it only when asked, and requires parent to be non-null then.
    View root = inflater.inflate(R.layout.dialog_fragment_match_filter_all_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMatchFilterAllFiltersBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break always carries the ID of the view that
    // failed; the order shown decides which ID is reported when several are absent.
    missingId:
    {
      id = R.id.container_content;
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.coordinator;
      // The search covers views below the root, so the coordinator and the other children can be
      // nested at any depth, but the root itself is never matched.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.hide_full_icon;
      ImageView hideFullIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideFullIcon == null) {
        break missingId;
      }

      id = R.id.hide_full_switch;
      SwitchCompat hideFullSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideFullSwitch == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new DialogFragmentMatchFilterAllFiltersBinding((ConstraintLayout) rootView,
          containerContent, coordinator, hideFullIcon, hideFullSwitch, scrollView, toolbar);
    }
    // Resolves the failing ID to its package:type/entry resource name so the NullPointerException
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
