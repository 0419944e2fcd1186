/*
 * Binds the listview_prio_placecat_prioritized_category_row layout. Its root is a LinearLayout,
 * not the RelativeLayout used by the other row bindings here, and it exposes two TextViews and an
 * ImageView. bind resolves category_icon, category_name and info_icon in turn and throws on the
 * first one missing; inflate creates the tree and delegates to bind.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewPrioPlacecatPrioritizedCategoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * category_icon is bound as a TextView, not an ImageView. The layout element must be a TextView
   * or a subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final TextView categoryIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView infoIcon;

  private ListviewPrioPlacecatPrioritizedCategoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryIcon, @NonNull TextView categoryName,
      @NonNull ImageView infoIcon) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.infoIcon = infoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPrioPlacecatPrioritizedCategoryRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPrioPlacecatPrioritizedCategoryRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_prio_placecat_prioritized_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPrioPlacecatPrioritizedCategoryRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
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

      // This cast requires bind to receive a LinearLayout root. A RelativeLayout with the same
      // children passes every lookup and then fails here with ClassCastException.
      return new ListviewPrioPlacecatPrioritizedCategoryRowBinding((LinearLayout) rootView,
          categoryIcon, categoryName, infoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
