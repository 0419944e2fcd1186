/*
 * Binds a placeholder row whose only looked-up child is a Button. inflate builds
 * R.layout.recyclerview_match_feed_list_placeholder_row and hands the root to bind, which returns
 * an instance or throws if the button is absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class RecyclerviewMatchFeedListPlaceholderRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button matchFeedCreateMatchButton;

  private RecyclerviewMatchFeedListPlaceholderRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button matchFeedCreateMatchButton) {
    this.rootView = rootView;
    this.matchFeedCreateMatchButton = matchFeedCreateMatchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMatchFeedListPlaceholderRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the view to parent only when attachToParent is true, which needs a non-null parent. The
   * add comes before bind, so the view remains in parent if bind throws.
   */
  @NonNull
  public static RecyclerviewMatchFeedListPlaceholderRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_match_feed_list_placeholder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Has one lookup: if R.id.match_feed_create_match_button is absent, the break skips the
   * constructor and the message names that id.
   */
  @NonNull
  public static RecyclerviewMatchFeedListPlaceholderRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.match_feed_create_match_button;
      Button matchFeedCreateMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedCreateMatchButton == null) {
        break missingId;
      }

      // The cast runs only after the button is found, so a missing button is reported before a
      // wrong root type could raise ClassCastException.
      return new RecyclerviewMatchFeedListPlaceholderRowBinding((RelativeLayout) rootView,
          matchFeedCreateMatchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
