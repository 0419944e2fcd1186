/*
 * Binds the single header TextView of the fullscreen_premium_recyclerview_benefits_header layout
 * under a RelativeLayout root. Either inflate overload inflates the layout and delegates to bind.
 * bind finds the TextView by ID and throws if it is missing, so premiumBenefitsHeader is never
 * null on a returned binding.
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

public final class FullscreenPremiumRecyclerviewBenefitsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView premiumBenefitsHeader;

  private FullscreenPremiumRecyclerviewBenefitsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView premiumBenefitsHeader) {
    this.rootView = rootView;
    this.premiumBenefitsHeader = premiumBenefitsHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewBenefitsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params from its layout attributes;
    // pass the parent to the other overload when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewBenefitsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fullscreen_premium_recyclerview_benefits_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewBenefitsHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the failure path below can only ever report premium_benefits_header.
    missingId: {
      id = R.id.premium_benefits_header;
      TextView premiumBenefitsHeader = ViewBindings.findChildViewById(rootView, id);
      if (premiumBenefitsHeader == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FullscreenPremiumRecyclerviewBenefitsHeaderBinding((RelativeLayout) rootView,
          premiumBenefitsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
