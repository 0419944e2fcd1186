/*
 * Binds the single ListView of the activity_choose_match_category layout under a RelativeLayout
 * root. Both inflate methods funnel into bind. bind throws a NullPointerException naming
 * match_category_list when that view is absent, and otherwise wraps the root and the list in an
 * immutable instance.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityChooseMatchCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView matchCategoryList;

  private ActivityChooseMatchCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView matchCategoryList) {
    this.rootView = rootView;
    this.matchCategoryList = matchCategoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseMatchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMatchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to parent afterwards, and
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_choose_match_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMatchCategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.match_category_list;
      ListView matchCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (matchCategoryList == null) {
        break missingId;
      }

      // This is reached only after the list lookup succeeded. The root must be a RelativeLayout,
      // or the cast throws ClassCastException.
      return new ActivityChooseMatchCategoryBinding((RelativeLayout) rootView, matchCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
