/*
 * Gives typed access to the info banner row, whose root is a CardView that also serves as the
 * cardView field. inflate builds the tree and hands it to bind. bind casts the root, then fetches
 * three required children by id in order, and either returns a full binding or throws naming the
 * first missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewMatchFeedSwipeInfoBannerRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView matchFeedSwipeInfoBannerCardInfoTitle;

  @NonNull
  public final LinearLayout matchFeedSwipeInfoBannerCardPremiumInfosContainer;

  @NonNull
  public final TextView matchFeedSwipeInfoCardInfosText;

  private ListviewMatchFeedSwipeInfoBannerRowBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull TextView matchFeedSwipeInfoBannerCardInfoTitle,
      @NonNull LinearLayout matchFeedSwipeInfoBannerCardPremiumInfosContainer,
      @NonNull TextView matchFeedSwipeInfoCardInfosText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.matchFeedSwipeInfoBannerCardInfoTitle = matchFeedSwipeInfoBannerCardInfoTitle;
    this.matchFeedSwipeInfoBannerCardPremiumInfosContainer = matchFeedSwipeInfoBannerCardPremiumInfosContainer;
    this.matchFeedSwipeInfoCardInfosText = matchFeedSwipeInfoCardInfosText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchFeedSwipeInfoBannerRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchFeedSwipeInfoBannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the returned view is the row's own root, and adds it to
    // the parent afterwards only when asked. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.listview_match_feed_swipe_info_banner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchFeedSwipeInfoBannerRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casts before any lookup, so a root of another type fails with ClassCastException instead
      // of the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.match_feed_swipe_info_banner_card_info_title;
      TextView matchFeedSwipeInfoBannerCardInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeInfoBannerCardInfoTitle == null) {
        break missingId;
      }

      // If the title is present but this container is missing, the break leaves this id in place,
      // and the message names the container.
      id = R.id.match_feed_swipe_info_banner_card_premium_infos_container;
      LinearLayout matchFeedSwipeInfoBannerCardPremiumInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeInfoBannerCardPremiumInfosContainer == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_info_card_infos_text;
      TextView matchFeedSwipeInfoCardInfosText = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeInfoCardInfosText == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as cardView.
      return new ListviewMatchFeedSwipeInfoBannerRowBinding((CardView) rootView, cardView,
          matchFeedSwipeInfoBannerCardInfoTitle, matchFeedSwipeInfoBannerCardPremiumInfosContainer,
          matchFeedSwipeInfoCardInfosText);
    }
    // Turns the numeric id left by the break into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
