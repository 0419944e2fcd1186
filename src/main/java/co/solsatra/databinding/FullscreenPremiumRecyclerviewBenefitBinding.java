/*
 * Gives typed access to the icon and name views inside the fullscreen_premium_recyclerview_benefit
 * layout, whose root is a RelativeLayout. Both inflate overloads inflate that layout and hand the
 * root to bind. Callers that already hold an inflated view can call bind directly. bind looks up
 * each required child by ID and throws if one is absent, so a returned instance never carries a
 * null field.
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

public final class FullscreenPremiumRecyclerviewBenefitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView premiumBenefitIcon;

  @NonNull
  public final TextView premiumBenefitName;

  private FullscreenPremiumRecyclerviewBenefitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView premiumBenefitIcon, @NonNull TextView premiumBenefitName) {
    this.rootView = rootView;
    this.premiumBenefitIcon = premiumBenefitIcon;
    this.premiumBenefitName = premiumBenefitName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewBenefitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout
    // attributes. Attaching happens in the addView below, which throws if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.fullscreen_premium_recyclerview_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewBenefitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID of the first view
    // that was not found.
    missingId: {
      id = R.id.premium_benefit_icon;
      ImageView premiumBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumBenefitIcon == null) {
        break missingId;
      }

      id = R.id.premium_benefit_name;
      TextView premiumBenefitName = ViewBindings.findChildViewById(rootView, id);
      if (premiumBenefitName == null) {
        break missingId;
      }

      return new FullscreenPremiumRecyclerviewBenefitBinding((RelativeLayout) rootView,
          premiumBenefitIcon, premiumBenefitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
