/*
 * Binds a horizontal user listing item made of three status icons, a count text view and two
 * Fresco picture views, one of which is a dimmer. Callers inflate a new item, or call bind on an
 * existing root, and get back a binding whose six child fields are all non-null. Any display
 * logic, such as which icon is visible or what the count shows, happens outside this class; the
 * binding only carries the references.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class UserHorizontalListingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userHorizontalListingInviteIcon;

  @NonNull
  public final ImageView userHorizontalListingInvitedIcon;

  @NonNull
  public final ImageView userHorizontalListingJoinedIcon;

  @NonNull
  public final TextView userHorizontalListingMoreCount;

  @NonNull
  public final SimpleDraweeView userHorizontalListingPicture;

  @NonNull
  public final SimpleDraweeView userHorizontalListingPictureDimmer;

  private UserHorizontalListingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userHorizontalListingInviteIcon,
      @NonNull ImageView userHorizontalListingInvitedIcon,
      @NonNull ImageView userHorizontalListingJoinedIcon,
      @NonNull TextView userHorizontalListingMoreCount,
      @NonNull SimpleDraweeView userHorizontalListingPicture,
      @NonNull SimpleDraweeView userHorizontalListingPictureDimmer) {
    this.rootView = rootView;
    this.userHorizontalListingInviteIcon = userHorizontalListingInviteIcon;
    this.userHorizontalListingInvitedIcon = userHorizontalListingInvitedIcon;
    this.userHorizontalListingJoinedIcon = userHorizontalListingJoinedIcon;
    this.userHorizontalListingMoreCount = userHorizontalListingMoreCount;
    this.userHorizontalListingPicture = userHorizontalListingPicture;
    this.userHorizontalListingPictureDimmer = userHorizontalListingPictureDimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHorizontalListingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHorizontalListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, so the item's width and height attributes apply
    // without attaching it yet.
    View root = inflater.inflate(R.layout.user_horizontal_listing_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent cannot be null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHorizontalListingItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The six lookups run in a fixed order: invite, invited and joined icons, then the count,
      // the picture and the dimmer. A failure at any step skips all later ones.
      id = R.id.user_horizontal_listing_invite_icon;
      ImageView userHorizontalListingInviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (userHorizontalListingInviteIcon == null) {
        break missingId;
      }

      id = R.id.user_horizontal_listing_invited_icon;
      ImageView userHorizontalListingInvitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (userHorizontalListingInvitedIcon == null) {
        break missingId;
      }

      id = R.id.user_horizontal_listing_joined_icon;
      ImageView userHorizontalListingJoinedIcon = ViewBindings.findChildViewById(rootView, id);
      if (userHorizontalListingJoinedIcon == null) {
        break missingId;
      }

      id = R.id.user_horizontal_listing_more_count;
      TextView userHorizontalListingMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (userHorizontalListingMoreCount == null) {
        break missingId;
      }

      id = R.id.user_horizontal_listing_picture;
      SimpleDraweeView userHorizontalListingPicture = ViewBindings.findChildViewById(rootView, id);
      if (userHorizontalListingPicture == null) {
        break missingId;
      }

      id = R.id.user_horizontal_listing_picture_dimmer;
      SimpleDraweeView userHorizontalListingPictureDimmer = ViewBindings.findChildViewById(rootView, id);
      if (userHorizontalListingPictureDimmer == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order; the root is cast to
      // RelativeLayout, so the layout's top element must be one.
      return new UserHorizontalListingItemBinding((RelativeLayout) rootView,
          userHorizontalListingInviteIcon, userHorizontalListingInvitedIcon,
          userHorizontalListingJoinedIcon, userHorizontalListingMoreCount,
          userHorizontalListingPicture, userHorizontalListingPictureDimmer);
    }
    // For example, if the three icons and the count are found but the picture is absent, id still
    // equals user_horizontal_listing_picture and the dimmer is never searched. The exception then
    // names the picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
