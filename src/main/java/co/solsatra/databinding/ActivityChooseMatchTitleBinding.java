/*
 * Binds four views of the activity_choose_match_title layout under a RelativeLayout root: an
 * ImageButton, a plain View named dummy, a ListView and an EditText. Inflation and binding of an
 * existing view both go through bind. bind checks the ids in a fixed order and builds the instance
 * only if every one resolves.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityChooseMatchTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton clearTitleSearch;

  /**
   * This field is typed only as View, so callers need a cast to reach any widget-specific method
   * on it.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final ListView matchTitleList;

  @NonNull
  public final EditText titleName;

  private ActivityChooseMatchTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton clearTitleSearch, @NonNull View dummy,
      @NonNull ListView matchTitleList, @NonNull EditText titleName) {
    this.rootView = rootView;
    this.clearTitleSearch = clearTitleSearch;
    this.dummy = dummy;
    this.matchTitleList = matchTitleList;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseMatchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMatchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives a root that has no parent yet. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_match_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMatchTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in the order clear_title_search, dummy, match_title_list, title_name, so only
    // the first missing one is reported. For example, a layout lacking both dummy and title_name
    // leaves id at dummy and reports dummy.
    missingId: {
      id = R.id.clear_title_search;
      ImageButton clearTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearTitleSearch == null) {
        break missingId;
      }

      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.match_title_list;
      ListView matchTitleList = ViewBindings.findChildViewById(rootView, id);
      if (matchTitleList == null) {
        break missingId;
      }

      id = R.id.title_name;
      EditText titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, so a wrong root type is reported only for a
      // layout whose four children are all present.
      return new ActivityChooseMatchTitleBinding((RelativeLayout) rootView, clearTitleSearch, dummy,
          matchTitleList, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
