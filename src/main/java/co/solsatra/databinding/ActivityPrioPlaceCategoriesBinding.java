/*
 * Binds the activity_prio_place_categories layout to three typed fields: a HeaderListView, a
 * ProgressBar and a Button. inflate creates the tree and hands its root to bind. bind looks up
 * each view by ID in a fixed order and builds the binding only when all three are found; otherwise
 * it throws a NullPointerException carrying the missing resource name.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.headerlistview.HeaderListView;

public final class ActivityPrioPlaceCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderListView prioPlaceCategoryList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveItemsButton;

  private ActivityPrioPlaceCategoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderListView prioPlaceCategoryList, @NonNull ProgressBar progressBar,
      @NonNull Button saveItemsButton) {
    this.rootView = rootView;
    this.prioPlaceCategoryList = prioPlaceCategoryList;
    this.progressBar = progressBar;
    this.saveItemsButton = saveItemsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrioPlaceCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrioPlaceCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prio_place_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrioPlaceCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.prio_place_category_list;
      // findChildViewById is generic, so a view with this ID but of a different class fails at
      // this assignment with ClassCastException rather than returning null.
      HeaderListView prioPlaceCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (prioPlaceCategoryList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_items_button;
      Button saveItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveItemsButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must itself be a RelativeLayout for
      // this cast to hold.
      return new ActivityPrioPlaceCategoriesBinding((RelativeLayout) rootView,
          prioPlaceCategoryList, progressBar, saveItemsButton);
    }
    // Example: if progress_bar is missing, id still holds R.id.progress_bar when the break lands
    // here, so the message names that ID and save_items_button is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
