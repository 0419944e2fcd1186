/*
 * Binds the same eight child IDs as the package binding, but from the
 * fullscreen_premium_recyclerview_package_selected layout, which also has a LinearLayout root.
 * Both inflate overloads inflate that layout and pass the root to bind, and bind can also take a
 * view inflated elsewhere. bind resolves each child in turn and returns a binding only when all
 * eight are present. Every public field is therefore non-null and stays fixed to those views.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class FullscreenPremiumRecyclerviewPackageSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a RelativeLayout; a view of another type under this ID makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout premiumContainerView;

  @NonNull
  public final TextView premiumName;

  @NonNull
  public final TextView premiumPeriodPrice;

  @NonNull
  public final TextView premiumRuntime;

  @NonNull
  public final TextView premiumRuntimeUnit;

  @NonNull
  public final TextView premiumSaving;

  @NonNull
  public final TextView premiumTotalPrice;

  @NonNull
  public final LinearLayout premiumTotalPriceContainer;

  private FullscreenPremiumRecyclerviewPackageSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout premiumContainerView, @NonNull TextView premiumName,
      @NonNull TextView premiumPeriodPrice, @NonNull TextView premiumRuntime,
      @NonNull TextView premiumRuntimeUnit, @NonNull TextView premiumSaving,
      @NonNull TextView premiumTotalPrice, @NonNull LinearLayout premiumTotalPriceContainer) {
    this.rootView = rootView;
    this.premiumContainerView = premiumContainerView;
    this.premiumName = premiumName;
    this.premiumPeriodPrice = premiumPeriodPrice;
    this.premiumRuntime = premiumRuntime;
    this.premiumRuntimeUnit = premiumRuntimeUnit;
    this.premiumSaving = premiumSaving;
    this.premiumTotalPrice = premiumTotalPrice;
    this.premiumTotalPriceContainer = premiumTotalPriceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewPackageSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent layout params; prefer the
    // three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewPackageSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is used only to build layout params. Attaching is
    // left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fullscreen_premium_recyclerview_package_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewPackageSelectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before searching, so leaving the block by break carries the
    // missing ID out. For example, if only premium_total_price_container is absent, seven lookups
    // succeed, id ends at R.id.premium_total_price_container, and the exception reports that name.
    missingId: {
      id = R.id.premium_container_view;
      RelativeLayout premiumContainerView = ViewBindings.findChildViewById(rootView, id);
      if (premiumContainerView == null) {
        break missingId;
      }

      id = R.id.premium_name;
      TextView premiumName = ViewBindings.findChildViewById(rootView, id);
      if (premiumName == null) {
        break missingId;
      }

      id = R.id.premium_period_price;
      TextView premiumPeriodPrice = ViewBindings.findChildViewById(rootView, id);
      if (premiumPeriodPrice == null) {
        break missingId;
      }

      id = R.id.premium_runtime;
      TextView premiumRuntime = ViewBindings.findChildViewById(rootView, id);
      if (premiumRuntime == null) {
        break missingId;
      }

      id = R.id.premium_runtime_unit;
      TextView premiumRuntimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (premiumRuntimeUnit == null) {
        break missingId;
      }

      id = R.id.premium_saving;
      TextView premiumSaving = ViewBindings.findChildViewById(rootView, id);
      if (premiumSaving == null) {
        break missingId;
      }

      id = R.id.premium_total_price;
      TextView premiumTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (premiumTotalPrice == null) {
        break missingId;
      }

      id = R.id.premium_total_price_container;
      LinearLayout premiumTotalPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumTotalPriceContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view given to bind is a LinearLayout.
      return new FullscreenPremiumRecyclerviewPackageSelectedBinding((LinearLayout) rootView,
          premiumContainerView, premiumName, premiumPeriodPrice, premiumRuntime, premiumRuntimeUnit,
          premiumSaving, premiumTotalPrice, premiumTotalPriceContainer);
    }
    // Runs only after a break; the resource name replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
