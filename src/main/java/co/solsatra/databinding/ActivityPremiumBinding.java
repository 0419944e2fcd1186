/*
 * Gives typed access to the sixteen required views of the premium layout: buttons, texts, an icon,
 * card and info panels, a RecyclerView and the legal-links area. inflate creates the tree under a
 * RelativeLayout root, and bind fetches each view by id in a fixed order, stopping at the first
 * one that is missing. All fields are final and set once in the private constructor, so each
 * binding holds one inflated tree; a second inflate yields a separate tree and separate fields.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * containerLegalStuff and layoutLegalStuff have distinct ids and are bound separately; nothing
   * in this class ties one to the other.
   */
  @NonNull
  public final RelativeLayout containerLegalStuff;

  @NonNull
  public final MaterialButton getPremiumContingentButton;

  @NonNull
  public final MaterialButton getPremiumInfoButton;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutLegalStuff;

  @NonNull
  public final CardView premiumCardLayout;

  @NonNull
  public final TextView premiumDesciption;

  @NonNull
  public final SimpleDraweeView premiumIcon;

  @NonNull
  public final LinearLayout premiumInfoLayout;

  @NonNull
  public final TextView premiumInfoText;

  @NonNull
  public final TextView premiumInfoTitle;

  /**
   * The binding only holds the reference; the RecyclerView shows nothing until the caller sets an
   * adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView premiumRecycleListview;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  /**
   * Takes the root and the sixteen views in the order bind passes them; being private, it can be
   * called only from within this class.
   */
  private ActivityPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout containerLegalStuff,
      @NonNull MaterialButton getPremiumContingentButton,
      @NonNull MaterialButton getPremiumInfoButton, @NonNull RelativeLayout layoutContainer,
      @NonNull LinearLayout layoutLegalStuff, @NonNull CardView premiumCardLayout,
      @NonNull TextView premiumDesciption, @NonNull SimpleDraweeView premiumIcon,
      @NonNull LinearLayout premiumInfoLayout, @NonNull TextView premiumInfoText,
      @NonNull TextView premiumInfoTitle, @NonNull RecyclerView premiumRecycleListview,
      @NonNull TextView premiumTitle, @NonNull TextView privacyPolicy,
      @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.containerLegalStuff = containerLegalStuff;
    this.getPremiumContingentButton = getPremiumContingentButton;
    this.getPremiumInfoButton = getPremiumInfoButton;
    this.layoutContainer = layoutContainer;
    this.layoutLegalStuff = layoutLegalStuff;
    this.premiumCardLayout = premiumCardLayout;
    this.premiumDesciption = premiumDesciption;
    this.premiumIcon = premiumIcon;
    this.premiumInfoLayout = premiumInfoLayout;
    this.premiumInfoText = premiumInfoText;
    this.premiumInfoTitle = premiumInfoTitle;
    this.premiumRecycleListview = premiumRecycleListview;
    this.premiumTitle = premiumTitle;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so the returned root is the RelativeLayout
    // itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Set before each of the sixteen lookups, so after a break it holds the id that failed.
    int id;
    // Any null lookup breaks out of this block; if, say, premium_icon is absent, the eight lookups
    // before it have passed, the later ones never run, and the exception names premium_icon.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container_legal_stuff;
      RelativeLayout containerLegalStuff = ViewBindings.findChildViewById(rootView, id);
      if (containerLegalStuff == null) {
        break missingId;
      }

      id = R.id.get_premium_contingent_button;
      MaterialButton getPremiumContingentButton = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumContingentButton == null) {
        break missingId;
      }

      id = R.id.get_premium_info_button;
      MaterialButton getPremiumInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumInfoButton == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_legal_stuff;
      LinearLayout layoutLegalStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegalStuff == null) {
        break missingId;
      }

      id = R.id.premium_card_layout;
      CardView premiumCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumCardLayout == null) {
        break missingId;
      }

      id = R.id.premium_desciption;
      TextView premiumDesciption = ViewBindings.findChildViewById(rootView, id);
      if (premiumDesciption == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      SimpleDraweeView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_layout;
      LinearLayout premiumInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLayout == null) {
        break missingId;
      }

      id = R.id.premium_info_text;
      TextView premiumInfoText = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoText == null) {
        break missingId;
      }

      id = R.id.premium_info_title;
      TextView premiumInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoTitle == null) {
        break missingId;
      }

      id = R.id.premium_recycle_listview;
      RecyclerView premiumRecycleListview = ViewBindings.findChildViewById(rootView, id);
      if (premiumRecycleListview == null) {
        break missingId;
      }

      id = R.id.premium_title;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; argument order must match the
      // constructor because several neighbours share a type, e.g. the two MaterialButtons or the
      // three closing TextViews would silently swap if reordered.
      return new ActivityPremiumBinding((RelativeLayout) rootView, closeButton, containerLegalStuff,
          getPremiumContingentButton, getPremiumInfoButton, layoutContainer, layoutLegalStuff,
          premiumCardLayout, premiumDesciption, premiumIcon, premiumInfoLayout, premiumInfoText,
          premiumInfoTitle, premiumRecycleListview, premiumTitle, privacyPolicy, termsOfUse);
    }
    // getResourceName gives the package:id/entry form of the failed id, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
