/*
 * Gives typed access to the promo_premium_recyclerview_benefit view tree: a RelativeLayout root
 * with an ImageView icon and a TextView name. inflate creates the tree and hands it to bind. bind
 * looks up the icon, then the name, and builds the instance only when both are found.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class PromoPremiumRecyclerviewBenefitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView promoPremiumBenefitIcon;

  @NonNull
  public final TextView promoPremiumBenefitName;

  private PromoPremiumRecyclerviewBenefitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView promoPremiumBenefitIcon, @NonNull TextView promoPremiumBenefitName) {
    this.rootView = rootView;
    this.promoPremiumBenefitIcon = promoPremiumBenefitIcon;
    this.promoPremiumBenefitName = promoPremiumBenefitName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoPremiumRecyclerviewBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoPremiumRecyclerviewBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives the layout's root. Attaching is the separate
    // addView step, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.promo_premium_recyclerview_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoPremiumRecyclerviewBenefitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it on the failed view. With the icon
    // present and the name missing, the second check breaks and the exception names
    // promo_premium_benefit_name.
    missingId: {
      id = R.id.promo_premium_benefit_icon;
      ImageView promoPremiumBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumBenefitIcon == null) {
        break missingId;
      }

      id = R.id.promo_premium_benefit_name;
      TextView promoPremiumBenefitName = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumBenefitName == null) {
        break missingId;
      }

      return new PromoPremiumRecyclerviewBenefitBinding((RelativeLayout) rootView,
          promoPremiumBenefitIcon, promoPremiumBenefitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
