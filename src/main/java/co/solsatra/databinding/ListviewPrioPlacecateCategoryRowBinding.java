/*
 * Binds the listview_prio_placecate_category_row layout with a RelativeLayout root, exposing
 * category_icon and category_name TextViews and an info_icon ImageView. It resolves the same three
 * IDs in the same order as ListviewPrioPlacecatPrioritizedCategoryRowBinding but expects a
 * RelativeLayout root, not a LinearLayout. The two bindings are therefore not interchangeable on
 * the same inflated view. inflate creates the tree and bind validates and wraps it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewPrioPlacecateCategoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The category_icon ID holds a TextView, not an image view; an element of another type under
   * that ID fails the lookup with ClassCastException.
   */
  @NonNull
  public final TextView categoryIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView infoIcon;

  private ListviewPrioPlacecateCategoryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryIcon, @NonNull TextView categoryName,
      @NonNull ImageView infoIcon) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.infoIcon = infoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPrioPlacecateCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPrioPlacecateCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_prio_placecate_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPrioPlacecateCategoryRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // If all three children are missing, only category_icon is reported, because the first break
    // leaves the block before the other IDs are assigned.
    missingId: {
      id = R.id.category_icon;
      TextView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      return new ListviewPrioPlacecateCategoryRowBinding((RelativeLayout) rootView, categoryIcon,
          categoryName, infoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
