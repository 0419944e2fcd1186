/*
 * Binds the listview_single_match_request_row layout: two TextViews and a SimpleDraweeView under a
 * RelativeLayout root. inflate always creates the tree detached and passes it to bind. bind
 * resolves the three children by ID in order and constructs the binding only after all three are
 * found. Any missing view ends in a NullPointerException that names it.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewSingleMatchRequestRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All three view fields are non-null and fixed for the life of the binding, since only bind
   * calls the constructor.
   */
  @NonNull
  public final TextView matchRequestText;

  @NonNull
  public final TextView matchRequestTitle;

  @NonNull
  public final SimpleDraweeView matchRequestUserPicture;

  private ListviewSingleMatchRequestRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView matchRequestText, @NonNull TextView matchRequestTitle,
      @NonNull SimpleDraweeView matchRequestUserPicture) {
    this.rootView = rootView;
    this.matchRequestText = matchRequestText;
    this.matchRequestTitle = matchRequestTitle;
    this.matchRequestUserPicture = matchRequestUserPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewSingleMatchRequestRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSingleMatchRequestRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_single_match_request_row, parent, false);
    // The view is added by hand after inflating, so the inflater's return value is always the row
    // root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSingleMatchRequestRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order. If both the title and the picture are missing, only
    // match_request_title is reported, because the block is left at the first null.
    missingId: {
      id = R.id.match_request_text;
      TextView matchRequestText = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestText == null) {
        break missingId;
      }

      id = R.id.match_request_title;
      TextView matchRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestTitle == null) {
        break missingId;
      }

      id = R.id.match_request_user_picture;
      // The result type is inferred from the variable, so a view of another class under this ID
      // throws ClassCastException.
      SimpleDraweeView matchRequestUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestUserPicture == null) {
        break missingId;
      }

      return new ListviewSingleMatchRequestRowBinding((RelativeLayout) rootView, matchRequestText,
          matchRequestTitle, matchRequestUserPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
