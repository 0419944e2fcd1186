/*
 * Binds the activity_get_premium layout, which has a button, a close button, title and description
 * texts, an icon, a half-circle image, a card and a container layout. The inflate overloads
 * inflate the layout resource and pass the root to bind. bind resolves the eight children by ID
 * one after another, then wraps them with the root in an immutable object. The first child not
 * found stops the lookups and raises a NullPointerException that names that ID. The binding holds
 * only references to the one tree and adds no behaviour.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public final class ActivityGetPremiumBinding implements ViewBinding {
  /**
   * Private root, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton getPremiumButton;

  /**
   * A CardView found by ID below the root rather than the root itself.
   */
  @NonNull
  public final CardView getPremiumCardLayout;

  @NonNull
  public final ImageButton getPremiumCloseButton;

  @NonNull
  public final TextView getPremiumDescription;

  @NonNull
  public final ImageView getPremiumHalfCircle;

  /**
   * A SimpleDraweeView from the Fresco library, resolved through the same generic lookup as the
   * platform widgets.
   */
  @NonNull
  public final SimpleDraweeView getPremiumIcon;

  @NonNull
  public final RelativeLayout getPremiumLayoutContainer;

  @NonNull
  public final TextView getPremiumTitle;

  private ActivityGetPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton getPremiumButton, @NonNull CardView getPremiumCardLayout,
      @NonNull ImageButton getPremiumCloseButton, @NonNull TextView getPremiumDescription,
      @NonNull ImageView getPremiumHalfCircle, @NonNull SimpleDraweeView getPremiumIcon,
      @NonNull RelativeLayout getPremiumLayoutContainer, @NonNull TextView getPremiumTitle) {
    this.rootView = rootView;
    this.getPremiumButton = getPremiumButton;
    this.getPremiumCardLayout = getPremiumCardLayout;
    this.getPremiumCloseButton = getPremiumCloseButton;
    this.getPremiumDescription = getPremiumDescription;
    this.getPremiumHalfCircle = getPremiumHalfCircle;
    this.getPremiumIcon = getPremiumIcon;
    this.getPremiumLayoutContainer = getPremiumLayoutContainer;
    this.getPremiumTitle = getPremiumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the layout params. Attachment
    // follows by hand when requested, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_get_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetPremiumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is overwritten before each of the eight lookups in field order. If, for example, both the
    // icon and the title are absent, the loop stops at the icon, so get_premium_icon is reported
    // and the title is never checked.
    missingId: {
      id = R.id.get_premium_button;
      MaterialButton getPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumButton == null) {
        break missingId;
      }

      id = R.id.get_premium_card_layout;
      CardView getPremiumCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumCardLayout == null) {
        break missingId;
      }

      id = R.id.get_premium_close_button;
      ImageButton getPremiumCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumCloseButton == null) {
        break missingId;
      }

      id = R.id.get_premium_description;
      TextView getPremiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumDescription == null) {
        break missingId;
      }

      id = R.id.get_premium_half_circle;
      ImageView getPremiumHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumHalfCircle == null) {
        break missingId;
      }

      id = R.id.get_premium_icon;
      SimpleDraweeView getPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumIcon == null) {
        break missingId;
      }

      id = R.id.get_premium_layout_container;
      RelativeLayout getPremiumLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumLayoutContainer == null) {
        break missingId;
      }

      id = R.id.get_premium_title;
      TextView getPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only once all children are found; a root of another
      // type then fails with a ClassCastException.
      return new ActivityGetPremiumBinding((RelativeLayout) rootView, getPremiumButton,
          getPremiumCardLayout, getPremiumCloseButton, getPremiumDescription, getPremiumHalfCircle,
          getPremiumIcon, getPremiumLayoutContainer, getPremiumTitle);
    }
    // Reached only by a break, so id names the first absent view, and getResourceName turns it
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
