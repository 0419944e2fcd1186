/*
 * Wraps the promo buy row layout so callers can reach its two MaterialButton children through
 * typed fields instead of repeated id lookups. Both inflate overloads end in bind. bind resolves
 * each child once, stops at the first one that is absent, and passes the views with the
 * RelativeLayout root to the private constructor. Each instance only holds view references and
 * sets no listeners or text.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;

public final class PromoPremiumRecyclerviewBuyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton promoPremiumBuyButton;

  @NonNull
  public final MaterialButton promoPremiumMoreButton;

  private PromoPremiumRecyclerviewBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton promoPremiumBuyButton,
      @NonNull MaterialButton promoPremiumMoreButton) {
    this.rootView = rootView;
    this.promoPremiumBuyButton = promoPremiumBuyButton;
    this.promoPremiumMoreButton = promoPremiumMoreButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoPremiumRecyclerviewBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root, and the layout's root
    // params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoPremiumRecyclerviewBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the result is the layout root and
    // not the parent. A non-null parent still supplies the layout params for it.
    View root = inflater.inflate(R.layout.promo_premium_recyclerview_buy, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoPremiumRecyclerviewBuyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching. On the first null result, the break leaves
    // id naming exactly that view. If both buttons are missing, the buy button's id is the one
    // reported.
    missingId: {
      id = R.id.promo_premium_buy_button;
      MaterialButton promoPremiumBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumBuyButton == null) {
        break missingId;
      }

      id = R.id.promo_premium_more_button;
      MaterialButton promoPremiumMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumMoreButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new PromoPremiumRecyclerviewBuyBinding((RelativeLayout) rootView, promoPremiumBuyButton,
          promoPremiumMoreButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
