/*
 * Binds the listview_match_choose_category_row layout and holds references to its category icon
 * ImageView and to three text views for the category name, the category text and a select label.
 * inflate creates the row, and bind checks the four ids in turn and builds the binding through the
 * private constructor, so all four fields are set and non-null on every instance. Any absent child
 * ends binding with a NullPointerException naming its resource.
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

public final class ListviewMatchChooseCategoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseCategoryIcon;

  @NonNull
  public final TextView chooseCategoryName;

  @NonNull
  public final TextView chooseCategoryText;

  @NonNull
  public final TextView selectTextview;

  private ListviewMatchChooseCategoryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseCategoryIcon, @NonNull TextView chooseCategoryName,
      @NonNull TextView chooseCategoryText, @NonNull TextView selectTextview) {
    this.rootView = rootView;
    this.chooseCategoryIcon = chooseCategoryIcon;
    this.chooseCategoryName = chooseCategoryName;
    this.chooseCategoryText = chooseCategoryText;
    this.selectTextview = selectTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchChooseCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the row gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchChooseCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_match_choose_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchChooseCategoryRowBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order choose_category_icon, choose_category_name,
    // choose_category_text, select_textview; the first null one leaves the block with id pointing
    // at it.
    missingId: {
      id = R.id.choose_category_icon;
      ImageView chooseCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseCategoryIcon == null) {
        break missingId;
      }

      id = R.id.choose_category_name;
      TextView chooseCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (chooseCategoryName == null) {
        break missingId;
      }

      id = R.id.choose_category_text;
      TextView chooseCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (chooseCategoryText == null) {
        break missingId;
      }

      id = R.id.select_textview;
      TextView selectTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectTextview == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout, and it runs only after all four
      // children were found.
      return new ListviewMatchChooseCategoryRowBinding((RelativeLayout) rootView, chooseCategoryIcon,
          chooseCategoryName, chooseCategoryText, selectTextview);
    }
    // getResourceName converts the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
