/*
 * Wraps one badge item: the card that is also the layout root, the badge image and the badge name.
 * inflate creates the tree and passes it to bind, which finds the image and name by id, throws if
 * either is absent, and otherwise builds the instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * Binds the item_badge layout, whose root is the badge's card: its picture and name.
 */
public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView badgeName;

  /**
   * Same object as rootView, exposed as a public field so callers reach the card without going
   * through getRoot.
   */
  @NonNull
  public final CardView card;

  private ItemBadgeBinding(@NonNull CardView rootView, @NonNull ImageView badgeImage,
      @NonNull TextView badgeName, @NonNull CardView card) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeName = badgeName;
    this.card = card;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_name;
      TextView badgeName = ViewBindings.findChildViewById(rootView, id);
      if (badgeName == null) {
        break missingId;
      }

      // The card has no id lookup because the root itself is the card, so only badge_image and
      // badge_name can break out of the block, and a root that is not a CardView throws
      // ClassCastException here.
      CardView card = (CardView) rootView;

      return new ItemBadgeBinding((CardView) rootView, badgeImage, badgeName, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
