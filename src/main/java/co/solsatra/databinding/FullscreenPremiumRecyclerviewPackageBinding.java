/*
 * Binds the eight named child views of the fullscreen_premium_recyclerview_package layout, whose
 * root is a LinearLayout, to public final fields. Callers either inflate the layout with an
 * inflate overload or pass an existing view to bind. Both routes end in bind, which resolves the
 * children in a fixed order and builds the binding only after all eight are found. The fields are
 * final and set once by the private constructor, so a binding keeps pointing at the views it was
 * built from for its whole life.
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

public final class FullscreenPremiumRecyclerviewPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout; if the view with this ID in the layout has another type, the
   * assignment in bind fails with ClassCastException.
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

  private FullscreenPremiumRecyclerviewPackageBinding(@NonNull LinearLayout rootView,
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
  public static FullscreenPremiumRecyclerviewPackageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewPackageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent controls only the addView below, since the inflater is never told to attach.
    // The root is therefore added at most once, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.fullscreen_premium_recyclerview_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if premium_saving is
    // absent, the first five lookups succeed and the sixth returns null. id then still holds
    // R.id.premium_saving, the exception names that view, and the last two views are never
    // checked.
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

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new FullscreenPremiumRecyclerviewPackageBinding((LinearLayout) rootView,
          premiumContainerView, premiumName, premiumPeriodPrice, premiumRuntime, premiumRuntimeUnit,
          premiumSaving, premiumTotalPrice, premiumTotalPriceContainer);
    }
    // getResourceName converts the stored numeric ID into its full resource name, so the message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
