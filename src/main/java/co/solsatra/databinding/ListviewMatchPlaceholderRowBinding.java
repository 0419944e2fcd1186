/*
 * Gives typed access to the views of the listview_match_placeholder_row layout, which is rooted at
 * a RelativeLayout: its card and its background layout. inflate passes the newly inflated root to
 * bind. bind looks up both children by id and either builds the holder or throws, naming the first
 * id that is missing.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewMatchPlaceholderRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A descendant found by id match_card, not the root; the root is the RelativeLayout held in
   * rootView.
   */
  @NonNull
  public final CardView matchCard;

  @NonNull
  public final RelativeLayout placeholderBackground;

  private ListviewMatchPlaceholderRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView matchCard, @NonNull RelativeLayout placeholderBackground) {
    this.rootView = rootView;
    this.matchCard = matchCard;
    this.placeholderBackground = placeholderBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchPlaceholderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchPlaceholderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the result is always the layout's root. If
    // attachToParent is true, a null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.listview_match_placeholder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchPlaceholderRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    missingId: {
      // match_card is checked first, so if both children are absent the message names match_card.
      id = R.id.match_card;
      CardView matchCard = ViewBindings.findChildViewById(rootView, id);
      if (matchCard == null) {
        break missingId;
      }

      id = R.id.placeholder_background;
      RelativeLayout placeholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (placeholderBackground == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed; a root that is not a RelativeLayout
      // then fails with ClassCastException.
      return new ListviewMatchPlaceholderRowBinding((RelativeLayout) rootView, matchCard,
          placeholderBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
