/*
 * Binds the promo terms layout, which has a single required TextView under a RelativeLayout root.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds the terms view
 * and either wraps it or throws with the missing id's resource name.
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

public final class PromoPremiumRecyclerviewTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView promoPremiumTerms;

  private PromoPremiumRecyclerviewTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView promoPremiumTerms) {
    this.rootView = rootView;
    this.promoPremiumTerms = promoPremiumTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoPremiumRecyclerviewTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent. Root layout params from the layout are not applied without
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoPremiumRecyclerviewTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the view returned is the layout root. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.promo_premium_recyclerview_terms, parent, false);
    // A true attachToParent with a null parent throws, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoPremiumRecyclerviewTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one lookup, any break here means the terms TextView was not found under the root.
    missingId: {
      id = R.id.promo_premium_terms;
      TextView promoPremiumTerms = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumTerms == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a RelativeLayout.
      return new PromoPremiumRecyclerviewTermsBinding((RelativeLayout) rootView, promoPremiumTerms);
    }
    // Translates the failing id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
