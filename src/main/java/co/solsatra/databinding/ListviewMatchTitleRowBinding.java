/*
 * Binds the match title row's two TextViews. inflate creates the layout and passes its root to
 * bind, which looks up matchTitle and then selectTextview, stopping at the first one absent and
 * throwing a NullPointerException that names it. Only when both are found does it cast the root to
 * RelativeLayout and build the binding.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewMatchTitleRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView matchTitle;

  @NonNull
  public final TextView selectTextview;

  private ListviewMatchTitleRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView matchTitle, @NonNull TextView selectTextview) {
    this.rootView = rootView;
    this.matchTitle = matchTitle;
    this.selectTextview = selectTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes get no LayoutParams and the row is not attached
   * anywhere.
   */
  @NonNull
  public static ListviewMatchTitleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_match_title_row, parent, false);
    if (attachToParent) {
      // The row is added by hand after inflating with false, so the method returns the row root
      // rather than parent; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchTitleRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the first missing view.
    int id;
    missingId: {
      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      // Reached only when matchTitle exists, so a missing select_textview is reported only if the
      // title is present.
      id = R.id.select_textview;
      TextView selectTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectTextview == null) {
        break missingId;
      }

      return new ListviewMatchTitleRowBinding((RelativeLayout) rootView, matchTitle,
          selectTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: co.solsatra:id/select_textview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
