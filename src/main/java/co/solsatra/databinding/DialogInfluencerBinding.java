/*
 * Binds the dialog_influencer layout: a LinearLayout root holding one EditText for the influencer
 * code. bind finds that field by ID and throws a NullPointerException naming it if it is absent;
 * both inflate overloads inflate the layout and then call bind.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * This class contains references to the views for the dialog_influencer.xml layout file.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class DialogInfluencerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference from the view with the ID 'influencer_code'.
   */
  @NonNull
  public final EditText influencerCode;

  private DialogInfluencerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText influencerCode) {
    this.rootView = rootView;
    this.influencerCode = influencerCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfluencerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfluencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind; when attachToParent is true the root
    // is added by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_influencer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfluencerBinding bind(@NonNull View rootView) {
    int id;
    // The only required lookup; a break leaves id at influencer_code for the exception message.
    missingId:
    {
      id = R.id.influencer_code;
      EditText influencerCode = ViewBindings.findChildViewById(rootView, id);
      if (influencerCode == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new DialogInfluencerBinding((LinearLayout) rootView, influencerCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
