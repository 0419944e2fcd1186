/*
 * Binds the listview_tag_row layout: the RelativeLayout root, two ImageViews and one TextView.
 * inflate builds the tree without letting the inflater attach it and hands it to bind. bind finds
 * the three children by ID and builds the binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing view.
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

public final class ListviewTagRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three view fields are final and non-null once bind succeeds.
   */
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView tag;

  private ListviewTagRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addIcon,
      @NonNull ImageView infoIcon, @NonNull TextView tag) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.infoIcon = infoIcon;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewTagRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewTagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row root; the parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.listview_tag_row, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewTagRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is add_icon, info_icon, tag. If add_icon is absent, the checks stop at once and
    // the message names add_icon, whatever else is missing.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new ListviewTagRowBinding((RelativeLayout) rootView, addIcon, infoIcon, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
