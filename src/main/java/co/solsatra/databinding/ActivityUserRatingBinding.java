/*
 * Wraps the inflated activity_user_rating layout in an object with one typed, final reference per
 * required child view, so callers reach the three image buttons, text views, picture and card
 * without repeated lookups. Both inflate methods build the view tree and hand its root to bind.
 * bind looks up each of the nine children by id in a fixed order and calls the private constructor
 * only when every lookup succeeded. A missing child stops binding with a NullPointerException
 * naming its id, and the root must be a RelativeLayout because bind casts it. Because every field
 * is final, the binding keeps the same view objects for its whole life.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityUserRatingBinding implements ViewBinding {
  /**
   * The object passed to bind, stored as a reference and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ratingButtonsLayout;

  @NonNull
  public final ImageButton ratingDislike;

  @NonNull
  public final ImageButton ratingLike;

  @NonNull
  public final ImageButton ratingShowProfile;

  @NonNull
  public final TextView ratingUserData;

  @NonNull
  public final LinearLayout ratingUserInfos;

  @NonNull
  public final TextView ratingUserJob;

  @NonNull
  public final SimpleDraweeView ratingUserPicture;

  @NonNull
  public final CardView ratingUserPictureCard;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found in the tree and is non-null.
   */
  private ActivityUserRatingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ratingButtonsLayout, @NonNull ImageButton ratingDislike,
      @NonNull ImageButton ratingLike, @NonNull ImageButton ratingShowProfile,
      @NonNull TextView ratingUserData, @NonNull LinearLayout ratingUserInfos,
      @NonNull TextView ratingUserJob, @NonNull SimpleDraweeView ratingUserPicture,
      @NonNull CardView ratingUserPictureCard) {
    this.rootView = rootView;
    this.ratingButtonsLayout = ratingButtonsLayout;
    this.ratingDislike = ratingDislike;
    this.ratingLike = ratingLike;
    this.ratingShowProfile = ratingShowProfile;
    this.ratingUserData = ratingUserData;
    this.ratingUserInfos = ratingUserInfos;
    this.ratingUserJob = ratingUserJob;
    this.ratingUserPicture = ratingUserPicture;
    this.ratingUserPictureCard = ratingUserPictureCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params written on the root tag of the layout are not
   * applied; the three-argument form applies them when the container is known.
   */
  @NonNull
  public static ActivityUserRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root rather than parent, and
    // bind always receives that root; the parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_user_rating, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated by any means; a root that is not a RelativeLayout fails with
   * ClassCastException at the final cast, and only after all nine lookups succeed.
   */
  @NonNull
  public static ActivityUserRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rating_buttons_layout;
      // The lookup result is cast to the declared widget type on assignment, so a view with this
      // id but a different class throws ClassCastException here instead of the missing-view error.
      RelativeLayout ratingButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonsLayout == null) {
        break missingId;
      }

      id = R.id.rating_dislike;
      ImageButton ratingDislike = ViewBindings.findChildViewById(rootView, id);
      if (ratingDislike == null) {
        break missingId;
      }

      id = R.id.rating_like;
      ImageButton ratingLike = ViewBindings.findChildViewById(rootView, id);
      if (ratingLike == null) {
        break missingId;
      }

      id = R.id.rating_show_profile;
      ImageButton ratingShowProfile = ViewBindings.findChildViewById(rootView, id);
      if (ratingShowProfile == null) {
        break missingId;
      }

      id = R.id.rating_user_data;
      TextView ratingUserData = ViewBindings.findChildViewById(rootView, id);
      if (ratingUserData == null) {
        break missingId;
      }

      id = R.id.rating_user_infos;
      LinearLayout ratingUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (ratingUserInfos == null) {
        break missingId;
      }

      id = R.id.rating_user_job;
      TextView ratingUserJob = ViewBindings.findChildViewById(rootView, id);
      if (ratingUserJob == null) {
        break missingId;
      }

      id = R.id.rating_user_picture;
      SimpleDraweeView ratingUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (ratingUserPicture == null) {
        break missingId;
      }

      id = R.id.rating_user_picture_card;
      CardView ratingUserPictureCard = ViewBindings.findChildViewById(rootView, id);
      if (ratingUserPictureCard == null) {
        break missingId;
      }

      // Reached only when all nine children were found. Example: with rating_like absent, the
      // third check breaks out with id set to R.id.rating_like, the remaining six ids are never
      // searched, and the exception names rating_like.
      return new ActivityUserRatingBinding((RelativeLayout) rootView, ratingButtonsLayout,
          ratingDislike, ratingLike, ratingShowProfile, ratingUserData, ratingUserInfos,
          ratingUserJob, ratingUserPicture, ratingUserPictureCard);
    }
    // Converts the numeric id captured at the break into its resource name for the message; only
    // the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
