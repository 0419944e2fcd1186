/*
 * Binds the listview_premium_profile_visitors_user_row layout, exposing its RelativeLayout root, a
 * TextView and a SimpleDraweeView. Its fields and ID names match those in
 * ListviewPremiumFavoredUserRowBinding, yet the two classes share no type beyond ViewBinding, so
 * code handling both must treat them separately. inflate produces the tree and bind validates and
 * wraps it.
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

public final class ListviewPremiumProfileVisitorsUserRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView favoredUserData;

  @NonNull
  public final SimpleDraweeView favoredUserPicture;

  private ListviewPremiumProfileVisitorsUserRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView favoredUserData, @NonNull SimpleDraweeView favoredUserPicture) {
    this.rootView = rootView;
    this.favoredUserData = favoredUserData;
    this.favoredUserPicture = favoredUserPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPremiumProfileVisitorsUserRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPremiumProfileVisitorsUserRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the row is not attached; with attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.listview_premium_profile_visitors_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPremiumProfileVisitorsUserRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Order matters only for the error: with both children missing, the first break fires on
    // favored_user_data, so the message names that ID.
    missingId: {
      id = R.id.favored_user_data;
      TextView favoredUserData = ViewBindings.findChildViewById(rootView, id);
      if (favoredUserData == null) {
        break missingId;
      }

      id = R.id.favored_user_picture;
      SimpleDraweeView favoredUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (favoredUserPicture == null) {
        break missingId;
      }

      return new ListviewPremiumProfileVisitorsUserRowBinding((RelativeLayout) rootView,
          favoredUserData, favoredUserPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
