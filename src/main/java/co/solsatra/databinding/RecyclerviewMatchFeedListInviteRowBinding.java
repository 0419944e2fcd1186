/*
 * Binds an invite row with eleven child views found by id: a more button, a CardView, icons, a
 * SimpleDraweeView for the user picture, a LinearLayout and five TextViews. inflate builds the
 * tree from R.layout.recyclerview_match_feed_list_invite_row and passes its root to bind. Bind
 * checks every child in a fixed order and returns an instance only when all are present. Otherwise
 * it throws an exception that names the first missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class RecyclerviewMatchFeedListInviteRowBinding implements ViewBinding {
  /**
   * No public field here points at the root; every public reference is a child resolved by id, and
   * the root is reachable only through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonMore;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final ImageView imageTime;

  /**
   * Typed as SimpleDraweeView, so callers can load an image into it without casting.
   */
  @NonNull
  public final SimpleDraweeView imageUserPicture;

  @NonNull
  public final LinearLayout matchFeedInvitedMatchRedeemProgressBarLayout;

  @NonNull
  public final TextView textCalendar;

  @NonNull
  public final TextView textMatchType;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUserName;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded.
   */
  private RecyclerviewMatchFeedListInviteRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonMore, @NonNull CardView cardView, @NonNull ImageView imageCalendar,
      @NonNull ImageView imageTime, @NonNull SimpleDraweeView imageUserPicture,
      @NonNull LinearLayout matchFeedInvitedMatchRedeemProgressBarLayout,
      @NonNull TextView textCalendar, @NonNull TextView textMatchType, @NonNull TextView textTime,
      @NonNull TextView textTitle, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.cardView = cardView;
    this.imageCalendar = imageCalendar;
    this.imageTime = imageTime;
    this.imageUserPicture = imageUserPicture;
    this.matchFeedInvitedMatchRedeemProgressBarLayout = matchFeedInvitedMatchRedeemProgressBarLayout;
    this.textCalendar = textCalendar;
    this.textMatchType = textMatchType;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMatchFeedListInviteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, using parent only for layout params, and then adds the view
   * itself when attachToParent is true. That path needs a non-null parent and leaves the view in
   * parent even if bind throws.
   */
  @NonNull
  public static RecyclerviewMatchFeedListInviteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_match_feed_list_invite_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the ids in a fixed order and keeps the last one tried in id. The order decides which
   * view is reported. Example: if both card_view and text_title are absent, only card_view is
   * named, because it is checked second and the break fires there.
   */
  @NonNull
  public static RecyclerviewMatchFeedListInviteRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_more;
      ImageButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_calendar;
      ImageView imageCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageCalendar == null) {
        break missingId;
      }

      id = R.id.image_time;
      ImageView imageTime = ViewBindings.findChildViewById(rootView, id);
      if (imageTime == null) {
        break missingId;
      }

      id = R.id.image_user_picture;
      SimpleDraweeView imageUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageUserPicture == null) {
        break missingId;
      }

      id = R.id.match_feed_invited_match_redeem_progress_bar_layout;
      LinearLayout matchFeedInvitedMatchRedeemProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedInvitedMatchRedeemProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.text_calendar;
      TextView textCalendar = ViewBindings.findChildViewById(rootView, id);
      if (textCalendar == null) {
        break missingId;
      }

      id = R.id.text_match_type;
      TextView textMatchType = ViewBindings.findChildViewById(rootView, id);
      if (textMatchType == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view error.
      return new RecyclerviewMatchFeedListInviteRowBinding((RelativeLayout) rootView, buttonMore,
          cardView, imageCalendar, imageTime, imageUserPicture,
          matchFeedInvitedMatchRedeemProgressBarLayout, textCalendar, textMatchType, textTime,
          textTitle, textUserName);
    }
    // Builds the error from the resource name of the missing id, e.g.
    // "co.solsatra:id/text_user_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Every required view must be present for bind to return, so this throw is the only other way
    // out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
