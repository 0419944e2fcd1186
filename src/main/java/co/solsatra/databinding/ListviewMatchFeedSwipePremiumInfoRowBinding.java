/*
 * Gives typed access to the premium info row, whose root CardView doubles as the cardView field.
 * inflate builds the view tree, and bind then casts the root. bind looks up four required children
 * in a fixed order: the background image, the title, the container and the text. It either returns
 * a binding with all of them or throws naming the first id missing.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewMatchFeedSwipePremiumInfoRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; cardView refers to this same object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Set from the root in bind, not found by id, so it is never a nested card.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Found like the other children, by searching below the root.
   */
  @NonNull
  public final ImageView matchFeedSwipePremiumInfoCardMainContainerBackground;

  @NonNull
  public final TextView matchFeedSwipePremiumInfoCardPremiumInfoTitle;

  @NonNull
  public final LinearLayout matchFeedSwipePremiumInfoCardPremiumInfosContainer;

  @NonNull
  public final TextView matchFeedSwipePremiumInfoCardPremiumInfosText;

  private ListviewMatchFeedSwipePremiumInfoRowBinding(@NonNull CardView rootView,
      @NonNull CardView cardView,
      @NonNull ImageView matchFeedSwipePremiumInfoCardMainContainerBackground,
      @NonNull TextView matchFeedSwipePremiumInfoCardPremiumInfoTitle,
      @NonNull LinearLayout matchFeedSwipePremiumInfoCardPremiumInfosContainer,
      @NonNull TextView matchFeedSwipePremiumInfoCardPremiumInfosText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.matchFeedSwipePremiumInfoCardMainContainerBackground = matchFeedSwipePremiumInfoCardMainContainerBackground;
    this.matchFeedSwipePremiumInfoCardPremiumInfoTitle = matchFeedSwipePremiumInfoCardPremiumInfoTitle;
    this.matchFeedSwipePremiumInfoCardPremiumInfosContainer = matchFeedSwipePremiumInfoCardPremiumInfosContainer;
    this.matchFeedSwipePremiumInfoCardPremiumInfosText = matchFeedSwipePremiumInfoCardPremiumInfosText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchFeedSwipePremiumInfoRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no LayoutParams from a container are built
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchFeedSwipePremiumInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is this row's root, which bind needs to cast.
    // If attachToParent is true, the root is added afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.listview_match_feed_swipe_premium_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Suits views inflated elsewhere, such as a recycled row. The check order decides which id is
   * reported: with both the title and the text missing, the title is named, because it is checked
   * first.
   */
  @NonNull
  public static ListviewMatchFeedSwipePremiumInfoRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casts first, so a root that is not a CardView throws ClassCastException before any lookup.
      CardView cardView = (CardView) rootView;

      id = R.id.match_feed_swipe_premium_info_card_main_container_background;
      ImageView matchFeedSwipePremiumInfoCardMainContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipePremiumInfoCardMainContainerBackground == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_premium_info_card_premium_info_title;
      TextView matchFeedSwipePremiumInfoCardPremiumInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipePremiumInfoCardPremiumInfoTitle == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_premium_info_card_premium_infos_container;
      LinearLayout matchFeedSwipePremiumInfoCardPremiumInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipePremiumInfoCardPremiumInfosContainer == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_premium_info_card_premium_infos_text;
      TextView matchFeedSwipePremiumInfoCardPremiumInfosText = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipePremiumInfoCardPremiumInfosText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root fills both rootView and
      // cardView.
      return new ListviewMatchFeedSwipePremiumInfoRowBinding((CardView) rootView, cardView,
          matchFeedSwipePremiumInfoCardMainContainerBackground,
          matchFeedSwipePremiumInfoCardPremiumInfoTitle,
          matchFeedSwipePremiumInfoCardPremiumInfosContainer,
          matchFeedSwipePremiumInfoCardPremiumInfosText);
    }
    // Turns the numeric id left by the break into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle a missing view must catch NullPointerException, since that is the type
    // thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
