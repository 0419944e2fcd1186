/*
 * Gives typed access to the views of the listview_match_info_row layout, whose root is a CardView:
 * a LinearLayout, a Button and the card itself. inflate inflates the layout and passes the root to
 * bind. bind finds the two children by id and either builds the holder or throws, naming the
 * missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewMatchInfoRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout clickLayout;

  @NonNull
  public final Button createMatch;

  /**
   * Same object as the root view; bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final CardView matchCard;

  private ListviewMatchInfoRowBinding(@NonNull CardView rootView,
      @NonNull LinearLayout clickLayout, @NonNull Button createMatch,
      @NonNull CardView matchCard) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.createMatch = createMatch;
    this.matchCard = matchCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the row root, not the parent. Attaching,
    // if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_match_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchInfoRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    missingId: {
      // Lookups run in this order, so with both click_layout and create_match absent the message
      // names click_layout.
      id = R.id.click_layout;
      LinearLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.create_match;
      Button createMatch = ViewBindings.findChildViewById(rootView, id);
      if (createMatch == null) {
        break missingId;
      }

      // The CardView cast runs only after both lookups pass, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      CardView matchCard = (CardView) rootView;

      return new ListviewMatchInfoRowBinding((CardView) rootView, clickLayout, createMatch,
          matchCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
