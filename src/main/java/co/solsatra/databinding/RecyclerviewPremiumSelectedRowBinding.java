/*
 * Binds the selected form of a premium row. It adds a savings price text and a selected title text
 * to the price, title and units texts. It uses the same premium_price, premium_title and
 * premium_units id constants as the plain premium row binding, so the shared fields find views
 * with the same ids in either layout. Both inflate overloads delegate to bind, which resolves all
 * five children in order or throws naming the first absent one.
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

public final class RecyclerviewPremiumSelectedRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView premiumPrice;

  @NonNull
  public final TextView premiumPriceSave;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final TextView premiumUnits;

  @NonNull
  public final TextView selectedTitleText;

  /**
   * Only bind calls this, after each of the five lookups has returned a non-null view.
   */
  private RecyclerviewPremiumSelectedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView premiumPrice, @NonNull TextView premiumPriceSave,
      @NonNull TextView premiumTitle, @NonNull TextView premiumUnits,
      @NonNull TextView selectedTitleText) {
    this.rootView = rootView;
    this.premiumPrice = premiumPrice;
    this.premiumPriceSave = premiumPriceSave;
    this.premiumTitle = premiumTitle;
    this.premiumUnits = premiumUnits;
    this.selectedTitleText = selectedTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPremiumSelectedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent skips parent-based layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPremiumSelectedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_premium_selected_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPremiumSelectedRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    // Order matters for error reporting. For example, if premium_price_save and
    // selected_title_text are both missing, the break at premium_price_save fires first, so only
    // that id reaches the message.
    missingId: {
      id = R.id.premium_price;
      TextView premiumPrice = ViewBindings.findChildViewById(rootView, id);
      if (premiumPrice == null) {
        break missingId;
      }

      id = R.id.premium_price_save;
      TextView premiumPriceSave = ViewBindings.findChildViewById(rootView, id);
      if (premiumPriceSave == null) {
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

      id = R.id.selected_title_text;
      TextView selectedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (selectedTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new RecyclerviewPremiumSelectedRowBinding((RelativeLayout) rootView, premiumPrice,
          premiumPriceSave, premiumTitle, premiumUnits, selectedTitleText);
    }
    // id still holds the constant whose lookup returned null. getResourceName expands it to the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
