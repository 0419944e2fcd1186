/*
 * Gives typed access to the promo header layout: one ImageView and two TextViews, for the
 * countdown header and the timer. Both inflate overloads end in bind. bind looks up the three
 * children in a fixed order, throws on the first one that is absent, and otherwise hands them with
 * the RelativeLayout root to the private constructor. Instances only keep references. Setting the
 * countdown text or timing it is left to callers.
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

public final class PromoPremiumRecyclerviewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView getPremiumHalfCircle;

  @NonNull
  public final TextView promoPremiumCountdownHeader;

  @NonNull
  public final TextView promoPremiumCountdownTimer;

  private PromoPremiumRecyclerviewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView getPremiumHalfCircle, @NonNull TextView promoPremiumCountdownHeader,
      @NonNull TextView promoPremiumCountdownTimer) {
    this.rootView = rootView;
    this.getPremiumHalfCircle = getPremiumHalfCircle;
    this.promoPremiumCountdownHeader = promoPremiumCountdownHeader;
    this.promoPremiumCountdownTimer = promoPremiumCountdownTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoPremiumRecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached. The caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoPremiumRecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this call returns the layout root itself. Attaching happens
    // just below, and only on request.
    View root = inflater.inflate(R.layout.promo_premium_recyclerview_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoPremiumRecyclerviewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break carries the id of the view that failed.
    // Example: if the half circle is present but the countdown header is not, the message names
    // the countdown header id, and the timer is never looked up.
    missingId: {
      id = R.id.get_premium_half_circle;
      ImageView getPremiumHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumHalfCircle == null) {
        break missingId;
      }

      id = R.id.promo_premium_countdown_header;
      TextView promoPremiumCountdownHeader = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumCountdownHeader == null) {
        break missingId;
      }

      id = R.id.promo_premium_countdown_timer;
      TextView promoPremiumCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumCountdownTimer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the root to be a
      // RelativeLayout.
      return new PromoPremiumRecyclerviewHeaderBinding((RelativeLayout) rootView,
          getPremiumHalfCircle, promoPremiumCountdownHeader, promoPremiumCountdownTimer);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
