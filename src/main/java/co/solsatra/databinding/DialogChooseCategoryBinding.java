/*
 * Binds dialog_choose_category: a RelativeLayout root holding a ListView of categories and a
 * ProgressBar. bind finds category_list and then loading_bar beneath the root, returning a holder
 * when both exist and otherwise raising a NullPointerException that names the first id not found.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class DialogChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ListView from android.widget; the binding holds the reference and sets no adapter.
   */
  @NonNull
  public final ListView categoryList;

  /**
   * The ProgressBar under loading_bar; the binding does not change its visibility.
   */
  @NonNull
  public final ProgressBar loadingBar;

  private DialogChooseCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView categoryList, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call; attachToParent true then adds the view, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.category_list;
      ListView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // Checked only once category_list exists; with both missing, the message names
      // category_list.
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogChooseCategoryBinding((RelativeLayout) rootView, categoryList, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
