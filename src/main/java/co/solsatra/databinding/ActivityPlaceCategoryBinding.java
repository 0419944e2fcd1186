/*
 * Binds the place-category layout, whose ConstraintLayout root holds a single HeaderListView from
 * the app's own headerlistview package. inflate creates the tree and bind checks that the list is
 * present, so a binding never exists without it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.headerlistview.HeaderListView;

public final class ActivityPlaceCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderListView placeCategoryList;

  private ActivityPlaceCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderListView placeCategoryList) {
    this.rootView = rootView;
    this.placeCategoryList = placeCategoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent is only used for layout params here, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_place_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.place_category_list;
      // The generic lookup returns the type declared here, so a view with this id but another
      // class fails with ClassCastException on assignment.
      HeaderListView placeCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (placeCategoryList == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout at the top of the layout; any other type
      // throws ClassCastException.
      return new ActivityPlaceCategoryBinding((ConstraintLayout) rootView, placeCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
