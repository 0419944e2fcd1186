/*
 * Binds the rating-match user row, rooted at a LinearLayout, to typed references for its check
 * box, user text and picture view. Both inflate overloads end in bind, which resolves the three
 * ids in order. It either returns a binding holding all of them or throws for the first one not
 * found.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewRatingMatchUserRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ratingMatchCheckBox;

  @NonNull
  public final TextView ratingMatchUserData;

  @NonNull
  public final SimpleDraweeView ratingMatchUserPicture;

  private ListviewRatingMatchUserRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ratingMatchCheckBox, @NonNull TextView ratingMatchUserData,
      @NonNull SimpleDraweeView ratingMatchUserPicture) {
    this.rootView = rootView;
    this.ratingMatchCheckBox = ratingMatchCheckBox;
    this.ratingMatchUserData = ratingMatchUserData;
    this.ratingMatchUserPicture = ratingMatchUserPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewRatingMatchUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewRatingMatchUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_rating_match_user_row, parent, false);
    // attachToParent true with a null parent throws from addView, so pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewRatingMatchUserRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both the check box and the picture are missing, only the
    // check box id is reported.
    missingId: {
      id = R.id.rating_match_check_box;
      CheckBox ratingMatchCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ratingMatchCheckBox == null) {
        break missingId;
      }

      id = R.id.rating_match_user_data;
      TextView ratingMatchUserData = ViewBindings.findChildViewById(rootView, id);
      if (ratingMatchUserData == null) {
        break missingId;
      }

      id = R.id.rating_match_user_picture;
      SimpleDraweeView ratingMatchUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (ratingMatchUserPicture == null) {
        break missingId;
      }

      // All references are non-null here. The root cast to LinearLayout is the one check left and
      // fails with ClassCastException for another root type.
      return new ListviewRatingMatchUserRowBinding((LinearLayout) rootView, ratingMatchCheckBox,
          ratingMatchUserData, ratingMatchUserPicture);
    }
    // Turns the numeric id into its resource name; for example, when only the picture is absent
    // the message ends in id/rating_match_user_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
