/*
 * Binds dialog_bottom_legal_stuff, a LinearLayout root with privacy_policy and terms_of_use
 * TextViews. Unlike the two texts, layoutLegalStuff is not looked up but is the root itself, so
 * the holder exposes the same LinearLayout through both getRoot and that field. bind throws a
 * NullPointerException naming the first missing text view.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class DialogBottomLegalStuffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout layoutLegalStuff;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  private DialogBottomLegalStuffBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLegalStuff, @NonNull TextView privacyPolicy,
      @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.layoutLegalStuff = layoutLegalStuff;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomLegalStuffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomLegalStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_legal_stuff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomLegalStuffBinding bind(@NonNull View rootView) {
    // The root view doubles as layoutLegalStuff.
    LinearLayout layoutLegalStuff = (LinearLayout) rootView;

    // Leaves the block with id set to the first missing view.
    int id;
    // The cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before the missing-id check.
    missingId: {
      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // If privacy_policy is missing, this lookup never runs and the message names privacy_policy.
      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // rootView and layoutLegalStuff are passed as the same object, cast twice.
      return new DialogBottomLegalStuffBinding((LinearLayout) rootView, layoutLegalStuff,
          privacyPolicy, termsOfUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
