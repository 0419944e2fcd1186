/*
 * Binds the activity_rating_match layout to nine public view fields. inflate creates the tree and
 * passes its root to bind. bind takes the root itself as one field, then looks up eight children
 * by ID in a fixed order, and calls the private constructor only when all are found. The first ID
 * that cannot be found is reported through a NullPointerException naming that resource.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.PerformUserGridView;

public final class ActivityRatingMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind fills both from the one root view, so this field and
   * getRoot() refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activityRatingMatch;

  @NonNull
  public final Button inviteContacts;

  @NonNull
  public final CardView matchCard;

  @NonNull
  public final RelativeLayout rateMatchInfoLayout;

  @NonNull
  public final ListView ratingMatchUserList;

  @NonNull
  public final LinearLayout shareInfoText;

  @NonNull
  public final Button shareWithFacebook;

  @NonNull
  public final Button shareWithWhatsapp;

  @NonNull
  public final PerformUserGridView userGridView;

  private ActivityRatingMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRatingMatch, @NonNull Button inviteContacts,
      @NonNull CardView matchCard, @NonNull RelativeLayout rateMatchInfoLayout,
      @NonNull ListView ratingMatchUserList, @NonNull LinearLayout shareInfoText,
      @NonNull Button shareWithFacebook, @NonNull Button shareWithWhatsapp,
      @NonNull PerformUserGridView userGridView) {
    this.rootView = rootView;
    this.activityRatingMatch = activityRatingMatch;
    this.inviteContacts = inviteContacts;
    this.matchCard = matchCard;
    this.rateMatchInfoLayout = rateMatchInfoLayout;
    this.ratingMatchUserList = ratingMatchUserList;
    this.shareInfoText = shareInfoText;
    this.shareWithFacebook = shareWithFacebook;
    this.shareWithWhatsapp = shareWithWhatsapp;
    this.userGridView = userGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes layout parameters. Attachment happens below so bind
    // receives the inflated layout, and attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_rating_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly rather than searched for, since findChildViewById only searches
      // below rootView. If the root is not a RelativeLayout, this throws ClassCastException before
      // any ID is checked.
      RelativeLayout activityRatingMatch = (RelativeLayout) rootView;

      id = R.id.invite_contacts;
      Button inviteContacts = ViewBindings.findChildViewById(rootView, id);
      if (inviteContacts == null) {
        break missingId;
      }

      id = R.id.match_card;
      CardView matchCard = ViewBindings.findChildViewById(rootView, id);
      if (matchCard == null) {
        break missingId;
      }

      id = R.id.rate_match_info_layout;
      RelativeLayout rateMatchInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateMatchInfoLayout == null) {
        break missingId;
      }

      id = R.id.rating_match_user_list;
      ListView ratingMatchUserList = ViewBindings.findChildViewById(rootView, id);
      if (ratingMatchUserList == null) {
        break missingId;
      }

      id = R.id.share_info_text;
      LinearLayout shareInfoText = ViewBindings.findChildViewById(rootView, id);
      if (shareInfoText == null) {
        break missingId;
      }

      id = R.id.share_with_facebook;
      Button shareWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareWithFacebook == null) {
        break missingId;
      }

      id = R.id.share_with_whatsapp;
      Button shareWithWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareWithWhatsapp == null) {
        break missingId;
      }

      id = R.id.user_grid_view;
      // A view with this ID but another class fails this assignment with ClassCastException
      // instead of reaching the null check.
      PerformUserGridView userGridView = ViewBindings.findChildViewById(rootView, id);
      if (userGridView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as activityRatingMatch.
      return new ActivityRatingMatchBinding((RelativeLayout) rootView, activityRatingMatch,
          inviteContacts, matchCard, rateMatchInfoLayout, ratingMatchUserList, shareInfoText,
          shareWithFacebook, shareWithWhatsapp, userGridView);
    }
    // Example: with share_info_text missing, four lookups have succeeded, id holds
    // R.id.share_info_text, and the message names it. The three views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
