/*
 * Binds the single premiumTerms TextView of the fullscreen_premium_recyclerview_terms layout under
 * a RelativeLayout root. Both inflate overloads inflate that layout and hand the root to bind.
 * bind returns a binding only when the TextView is found and otherwise throws with the view's
 * resource name.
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

public final class FullscreenPremiumRecyclerviewTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView premiumTerms;

  private FullscreenPremiumRecyclerviewTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView premiumTerms) {
    this.rootView = rootView;
    this.premiumTerms = premiumTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewTermsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply parent-specific layout params, while false keeps
    // inflation from attaching, so the root is added at most once, by addView.
    View root = inflater.inflate(R.layout.fullscreen_premium_recyclerview_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenPremiumRecyclerviewTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.premium_terms;
      TextView premiumTerms = ViewBindings.findChildViewById(rootView, id);
      if (premiumTerms == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new FullscreenPremiumRecyclerviewTermsBinding((RelativeLayout) rootView, premiumTerms);
    }
    // Only premium_terms can be missing here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
