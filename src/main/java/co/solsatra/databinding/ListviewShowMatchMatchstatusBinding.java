/*
 * Binds the match-status layout, rooted at a RelativeLayout, to its card view and status text.
 * bind looks up the two ids in order and either returns a binding holding both or throws, naming
 * the first missing id. Both inflate overloads end in bind.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewShowMatchMatchstatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView matchCard;

  @NonNull
  public final TextView matchStatusInfoText;

  private ListviewShowMatchMatchstatusBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView matchCard, @NonNull TextView matchStatusInfoText) {
    this.rootView = rootView;
    this.matchCard = matchCard;
    this.matchStatusInfoText = matchStatusInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewShowMatchMatchstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewShowMatchMatchstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.listview_show_match_matchstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewShowMatchMatchstatusBinding bind(@NonNull View rootView) {
    int id;
    // A missing card skips the text lookup, and id then still names the card for the message.
    missingId: {
      id = R.id.match_card;
      CardView matchCard = ViewBindings.findChildViewById(rootView, id);
      if (matchCard == null) {
        break missingId;
      }

      id = R.id.match_status_info_text;
      TextView matchStatusInfoText = ViewBindings.findChildViewById(rootView, id);
      if (matchStatusInfoText == null) {
        break missingId;
      }

      // After both views are found, a root of any type other than RelativeLayout fails this cast
      // with ClassCastException.
      return new ListviewShowMatchMatchstatusBinding((RelativeLayout) rootView, matchCard,
          matchStatusInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the id's full resource name rather than its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
