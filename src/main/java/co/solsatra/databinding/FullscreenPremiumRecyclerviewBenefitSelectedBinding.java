/*
 * Gives typed access to the icon and name views of the
 * fullscreen_premium_recyclerview_benefit_selected layout. It looks up the same two IDs as the
 * benefit binding but inflates a different layout resource. The inflate overloads funnel into
 * bind, which resolves both children and returns a binding only when both exist. getRoot hands
 * back the RelativeLayout root.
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

public final class FullscreenPremiumRecyclerviewBenefitSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView premiumBenefitIcon;

  @NonNull
  public final TextView premiumBenefitName;

  private FullscreenPremiumRecyclerviewBenefitSelectedBinding(@NonNull RelativeLayout rootView,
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
  public static FullscreenPremiumRecyclerviewBenefitSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewBenefitSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root pick up layout params built for that
    // parent without being added yet. The explicit addView then attaches it once.
    View root = inflater.inflate(R.layout.fullscreen_premium_recyclerview_benefit_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewBenefitSelectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The root is cast to RelativeLayout, so binding a view of any other type fails with
      // ClassCastException.
      return new FullscreenPremiumRecyclerviewBenefitSelectedBinding((RelativeLayout) rootView,
          premiumBenefitIcon, premiumBenefitName);
    }
    // Reached only through a break, with id still set to the missing view's ID; getResourceName
    // makes the message show that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
