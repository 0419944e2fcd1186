/*
 * Binds the promo headline layout, exposing its headline and subline TextViews as final fields.
 * Inflation and binding follow one path: either inflate overload inflates the layout and calls
 * bind. bind finds both TextViews under the root, in headline-then-subline order, and builds the
 * binding only when both exist.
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

public final class PromoPremiumRecyclerviewHeadlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView promoPremiumHeadline;

  @NonNull
  public final TextView promoPremiumSubline;

  private PromoPremiumRecyclerviewHeadlineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView promoPremiumHeadline, @NonNull TextView promoPremiumSubline) {
    this.rootView = rootView;
    this.promoPremiumHeadline = promoPremiumHeadline;
    this.promoPremiumSubline = promoPremiumSubline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoPremiumRecyclerviewHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoPremiumRecyclerviewHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root from parent's
    // layout params without adding it yet.
    View root = inflater.inflate(R.layout.promo_premium_recyclerview_headline, parent, false);
    // Attaching requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoPremiumRecyclerviewHeadlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block acts as a single exit for failures. Any null lookup breaks out with id
    // still set to the view that was searched last.
    missingId: {
      id = R.id.promo_premium_headline;
      TextView promoPremiumHeadline = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumHeadline == null) {
        break missingId;
      }

      id = R.id.promo_premium_subline;
      TextView promoPremiumSubline = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumSubline == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast fails with ClassCastException.
      return new PromoPremiumRecyclerviewHeadlineBinding((RelativeLayout) rootView,
          promoPremiumHeadline, promoPremiumSubline);
    }
    // The exception message carries the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
