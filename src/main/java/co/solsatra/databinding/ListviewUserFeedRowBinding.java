/*
 * Holds the views of one feed row under a RelativeLayout root: a card, a single picture, a
 * RoundUserHorizonalListing of pictures, job and info texts, three icon views, a tag area with a
 * count text, and an online-status container. inflate builds the layout and passes its root to
 * bind; callers holding an existing row can call bind directly instead. bind looks up all thirteen
 * children in a fixed order and builds the binding only if each one is found, otherwise it throws
 * naming the first missing id. Every field is final and assigned once, so a binding always
 * describes the tree it was made from.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import co.solsatra.utils.RoundUserHorizonalListing;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewUserFeedRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteUserFeed;

  @NonNull
  public final ImageView invitedIconUserFeed;

  @NonNull
  public final ImageView joinedIconUserFeed;

  @NonNull
  public final TextView moreTagsCount;

  /**
   * The LinearLayout that holds the tag views; it sits alongside moreTagsCount inside the tag
   * area, and both must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final RelativeLayout tagsLayout;

  @NonNull
  public final CardView userFeedCard;

  @NonNull
  public final TextView userFeedInfos;

  @NonNull
  public final LinearLayout userFeedInfosLayout;

  @NonNull
  public final TextView userFeedJob;

  @NonNull
  public final SimpleDraweeView userFeedPicture;

  @NonNull
  public final RoundUserHorizonalListing userFeedPictures;

  @NonNull
  public final RelativeLayout userStatusOnline;

  private ListviewUserFeedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favoriteUserFeed, @NonNull ImageView invitedIconUserFeed,
      @NonNull ImageView joinedIconUserFeed, @NonNull TextView moreTagsCount,
      @NonNull LinearLayout tagsContainer, @NonNull RelativeLayout tagsLayout,
      @NonNull CardView userFeedCard, @NonNull TextView userFeedInfos,
      @NonNull LinearLayout userFeedInfosLayout, @NonNull TextView userFeedJob,
      @NonNull SimpleDraweeView userFeedPicture, @NonNull RoundUserHorizonalListing userFeedPictures,
      @NonNull RelativeLayout userStatusOnline) {
    this.rootView = rootView;
    this.favoriteUserFeed = favoriteUserFeed;
    this.invitedIconUserFeed = invitedIconUserFeed;
    this.joinedIconUserFeed = joinedIconUserFeed;
    this.moreTagsCount = moreTagsCount;
    this.tagsContainer = tagsContainer;
    this.tagsLayout = tagsLayout;
    this.userFeedCard = userFeedCard;
    this.userFeedInfos = userFeedInfos;
    this.userFeedInfosLayout = userFeedInfosLayout;
    this.userFeedJob = userFeedJob;
    this.userFeedPicture = userFeedPicture;
    this.userFeedPictures = userFeedPictures;
    this.userStatusOnline = userStatusOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewUserFeedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row detached, with no parent and therefore no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewUserFeedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the row itself, which bind needs.
    // When attaching is wanted, addView below does it instead.
    View root = inflater.inflate(R.layout.listview_user_feed_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewUserFeedRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.favorite_user_feed;
      // findChildViewById is generic, so this assignment casts the result to ImageView. A view of
      // the wrong type under this id throws ClassCastException instead of taking the missing-view
      // path.
      ImageView favoriteUserFeed = ViewBindings.findChildViewById(rootView, id);
      if (favoriteUserFeed == null) {
        break missingId;
      }

      id = R.id.invited_icon_user_feed;
      ImageView invitedIconUserFeed = ViewBindings.findChildViewById(rootView, id);
      if (invitedIconUserFeed == null) {
        break missingId;
      }

      id = R.id.joined_icon_user_feed;
      ImageView joinedIconUserFeed = ViewBindings.findChildViewById(rootView, id);
      if (joinedIconUserFeed == null) {
        break missingId;
      }

      id = R.id.more_tags_count;
      TextView moreTagsCount = ViewBindings.findChildViewById(rootView, id);
      if (moreTagsCount == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      RelativeLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.user_feed_card;
      CardView userFeedCard = ViewBindings.findChildViewById(rootView, id);
      if (userFeedCard == null) {
        break missingId;
      }

      id = R.id.user_feed_infos;
      TextView userFeedInfos = ViewBindings.findChildViewById(rootView, id);
      if (userFeedInfos == null) {
        break missingId;
      }

      id = R.id.user_feed_infos_layout;
      LinearLayout userFeedInfosLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFeedInfosLayout == null) {
        break missingId;
      }

      id = R.id.user_feed_job;
      TextView userFeedJob = ViewBindings.findChildViewById(rootView, id);
      if (userFeedJob == null) {
        break missingId;
      }

      id = R.id.user_feed_picture;
      SimpleDraweeView userFeedPicture = ViewBindings.findChildViewById(rootView, id);
      if (userFeedPicture == null) {
        break missingId;
      }

      id = R.id.user_feed_pictures;
      RoundUserHorizonalListing userFeedPictures = ViewBindings.findChildViewById(rootView, id);
      if (userFeedPictures == null) {
        break missingId;
      }

      id = R.id.user_status_online;
      RelativeLayout userStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (userStatusOnline == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Several neighbours share a type
      // (three ImageViews, then two LinearLayout/RelativeLayout pairs), so swapping two of them
      // would still compile but would bind the wrong views.
      return new ListviewUserFeedRowBinding((RelativeLayout) rootView, favoriteUserFeed,
          invitedIconUserFeed, joinedIconUserFeed, moreTagsCount, tagsContainer, tagsLayout,
          userFeedCard, userFeedInfos, userFeedInfosLayout, userFeedJob, userFeedPicture,
          userFeedPictures, userStatusOnline);
    }
    // Example: if tags_layout is missing, the five earlier lookups have passed and id holds
    // R.id.tags_layout, so the exception reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
