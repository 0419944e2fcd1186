/*
 * Binds a row layout with a ConstraintLayout root. inflate builds the tree from its layout
 * resource, optionally attaches it to the parent, and passes the root to bind. bind looks up four
 * required children by id: a MaterialButton, a CardView, an ImageView and a TextView. It then
 * either builds the holder or throws, naming the first id it could not find.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;

public final class ListviewDiscoverInfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPremium;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imagePremium;

  @NonNull
  public final TextView textPremium;

  private ListviewDiscoverInfoRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPremium, @NonNull CardView cardView,
      @NonNull ImageView imagePremium, @NonNull TextView textPremium) {
    this.rootView = rootView;
    this.buttonPremium = buttonPremium;
    this.cardView = cardView;
    this.imagePremium = imagePremium;
    this.textPremium = textPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewDiscoverInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewDiscoverInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater and adds the view itself, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.listview_discover_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewDiscoverInfoRowBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in constructor order, so if both button_premium and text_premium are missing
      // the message names button_premium.
      id = R.id.button_premium;
      // The assignment type drives the generic lookup, so a view under this id that is not a
      // MaterialButton throws ClassCastException rather than the missing-view error.
      MaterialButton buttonPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremium == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_premium;
      ImageView imagePremium = ViewBindings.findChildViewById(rootView, id);
      if (imagePremium == null) {
        break missingId;
      }

      id = R.id.text_premium;
      TextView textPremium = ViewBindings.findChildViewById(rootView, id);
      if (textPremium == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four children were found; a root
      // of another type fails at this cast.
      return new ListviewDiscoverInfoRowBinding((ConstraintLayout) rootView, buttonPremium,
          cardView, imagePremium, textPremium);
    }
    // id still holds the id of the failed lookup, so getResourceName yields its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
