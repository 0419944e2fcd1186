/*
 * Binds the ImageView getPremiumHalfCircle and the RecyclerView premiumPackages from the
 * fullscreen_premium_recyclerview_packages layout, rooted in a RelativeLayout. The inflate
 * overloads inflate that layout and delegate to bind, which finds both children by ID and throws
 * if either is missing. Callers reach the list through premiumPackages, whose adapter and layout
 * manager are not set here.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class FullscreenPremiumRecyclerviewPackagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A public final field, not a method, despite its get prefix.
   */
  @NonNull
  public final ImageView getPremiumHalfCircle;

  @NonNull
  public final RecyclerView premiumPackages;

  private FullscreenPremiumRecyclerviewPackagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView getPremiumHalfCircle, @NonNull RecyclerView premiumPackages) {
    this.rootView = rootView;
    this.getPremiumHalfCircle = getPremiumHalfCircle;
    this.premiumPackages = premiumPackages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewPackagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewPackagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only through addView below, and only when attachToParent is
    // true; a null parent with a true flag throws.
    View root = inflater.inflate(R.layout.fullscreen_premium_recyclerview_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewPackagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If get_premium_half_circle is missing the block exits at once. premium_packages is then
    // never searched, and the error names the half-circle view.
    missingId: {
      id = R.id.get_premium_half_circle;
      ImageView getPremiumHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumHalfCircle == null) {
        break missingId;
      }

      id = R.id.premium_packages;
      RecyclerView premiumPackages = ViewBindings.findChildViewById(rootView, id);
      if (premiumPackages == null) {
        break missingId;
      }

      return new FullscreenPremiumRecyclerviewPackagesBinding((RelativeLayout) rootView,
          getPremiumHalfCircle, premiumPackages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
