/*
 * Binds a premium row layout and gives typed access to its price, title and units text views. Both
 * inflate overloads create the row and pass it to bind. bind looks up the three children in order,
 * then either builds the holder or throws with the name of the first view it could not find.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class RecyclerviewPremiumRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView premiumPrice;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final TextView premiumUnits;

  /**
   * Only bind calls this, and only once all three views have been found, so none of the fields is
   * null.
   */
  private RecyclerviewPremiumRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView premiumPrice, @NonNull TextView premiumTitle, @NonNull TextView premiumUnits) {
    this.rootView = rootView;
    this.premiumPrice = premiumPrice;
    this.premiumTitle = premiumTitle;
    this.premiumUnits = premiumUnits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPremiumRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that need a container are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPremiumRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView. A true attachToParent needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_premium_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPremiumRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    // Checks price, then title, then units. If both title and units are missing, the message names
    // only premium_title, because the first break ends the search.
    missingId: {
      id = R.id.premium_price;
      TextView premiumPrice = ViewBindings.findChildViewById(rootView, id);
      if (premiumPrice == null) {
        break missingId;
      }

      id = R.id.premium_title;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.premium_units;
      TextView premiumUnits = ViewBindings.findChildViewById(rootView, id);
      if (premiumUnits == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new RecyclerviewPremiumRowBinding((RelativeLayout) rootView, premiumPrice, premiumTitle,
          premiumUnits);
    }
    // id holds the constant of the failed lookup, which getResourceName turns into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
