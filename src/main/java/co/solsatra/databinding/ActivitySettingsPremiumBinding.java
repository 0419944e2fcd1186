/*
 * Gives typed access to the views of the activity_settings_premium layout, whose root is a
 * ScrollView. inflate creates the tree from that layout and passes its root to bind. bind finds
 * sixteen required children by id and hands them to the private constructor, and it also works on
 * a tree inflated elsewhere. The children form groups for ends, product, since and purchased-by,
 * each with a TextView, an ImageView icon and a RelativeLayout. There are also a product title
 * TextView and three settings TextViews for benefits, FAQ and switch.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * Instances exist only after every lookup in bind succeeds, so none of the sixteen public final
 * fields is null on an object a caller receives.
 */
public final class ActivitySettingsPremiumBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can return it without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView premiumEnds;

  @NonNull
  public final ImageView premiumEndsIcon;

  @NonNull
  public final RelativeLayout premiumEndsLayout;

  @NonNull
  public final TextView premiumProduct;

  @NonNull
  public final ImageView premiumProductIcon;

  @NonNull
  public final RelativeLayout premiumProductLayout;

  @NonNull
  public final TextView premiumProductTitle;

  @NonNull
  public final TextView premiumPurchasedBy;

  @NonNull
  public final TextView premiumSince;

  @NonNull
  public final ImageView premiumSinceIcon;

  @NonNull
  public final RelativeLayout premiumSinceLayout;

  /**
   * Unlike premiumPurchasedBy, this field and purchasedByLayout have no premium prefix, because
   * their ids are purchased_by_icon and purchased_by_layout.
   */
  @NonNull
  public final ImageView purchasedByIcon;

  @NonNull
  public final RelativeLayout purchasedByLayout;

  @NonNull
  public final TextView settingsPremiumBenefits;

  @NonNull
  public final TextView settingsPremiumFaq;

  /**
   * Bound as a TextView, so the view with id settings_premium_switch must be a TextView or a
   * subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView settingsPremiumSwitch;

  /**
   * Only bind calls this. The arguments are positional and many share a type, so their order must
   * match the field list exactly.
   */
  private ActivitySettingsPremiumBinding(@NonNull ScrollView rootView,
      @NonNull TextView premiumEnds, @NonNull ImageView premiumEndsIcon,
      @NonNull RelativeLayout premiumEndsLayout, @NonNull TextView premiumProduct,
      @NonNull ImageView premiumProductIcon, @NonNull RelativeLayout premiumProductLayout,
      @NonNull TextView premiumProductTitle, @NonNull TextView premiumPurchasedBy,
      @NonNull TextView premiumSince, @NonNull ImageView premiumSinceIcon,
      @NonNull RelativeLayout premiumSinceLayout, @NonNull ImageView purchasedByIcon,
      @NonNull RelativeLayout purchasedByLayout, @NonNull TextView settingsPremiumBenefits,
      @NonNull TextView settingsPremiumFaq, @NonNull TextView settingsPremiumSwitch) {
    this.rootView = rootView;
    this.premiumEnds = premiumEnds;
    this.premiumEndsIcon = premiumEndsIcon;
    this.premiumEndsLayout = premiumEndsLayout;
    this.premiumProduct = premiumProduct;
    this.premiumProductIcon = premiumProductIcon;
    this.premiumProductLayout = premiumProductLayout;
    this.premiumProductTitle = premiumProductTitle;
    this.premiumPurchasedBy = premiumPurchasedBy;
    this.premiumSince = premiumSince;
    this.premiumSinceIcon = premiumSinceIcon;
    this.premiumSinceLayout = premiumSinceLayout;
    this.purchasedByIcon = purchasedByIcon;
    this.purchasedByLayout = purchasedByLayout;
    this.settingsPremiumBenefits = settingsPremiumBenefits;
    this.settingsPremiumFaq = settingsPremiumFaq;
    this.settingsPremiumSwitch = settingsPremiumSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root gets layout params only once it is placed
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs. The
    // parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_settings_premium, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsPremiumBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup failed, which the message after the block
    // relies on.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id and stop at the first missing view; if
      // premium_since and purchased_by_icon are both absent, only premium_since is named.
      id = R.id.premium_ends;
      TextView premiumEnds = ViewBindings.findChildViewById(rootView, id);
      if (premiumEnds == null) {
        break missingId;
      }

      id = R.id.premium_ends_icon;
      ImageView premiumEndsIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumEndsIcon == null) {
        break missingId;
      }

      id = R.id.premium_ends_layout;
      RelativeLayout premiumEndsLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumEndsLayout == null) {
        break missingId;
      }

      id = R.id.premium_product;
      TextView premiumProduct = ViewBindings.findChildViewById(rootView, id);
      if (premiumProduct == null) {
        break missingId;
      }

      id = R.id.premium_product_icon;
      ImageView premiumProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumProductIcon == null) {
        break missingId;
      }

      id = R.id.premium_product_layout;
      RelativeLayout premiumProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumProductLayout == null) {
        break missingId;
      }

      id = R.id.premium_product_title;
      TextView premiumProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumProductTitle == null) {
        break missingId;
      }

      id = R.id.premium_purchased_by;
      TextView premiumPurchasedBy = ViewBindings.findChildViewById(rootView, id);
      if (premiumPurchasedBy == null) {
        break missingId;
      }

      id = R.id.premium_since;
      TextView premiumSince = ViewBindings.findChildViewById(rootView, id);
      if (premiumSince == null) {
        break missingId;
      }

      id = R.id.premium_since_icon;
      ImageView premiumSinceIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumSinceIcon == null) {
        break missingId;
      }

      id = R.id.premium_since_layout;
      RelativeLayout premiumSinceLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumSinceLayout == null) {
        break missingId;
      }

      // Because the order is alphabetical by id, purchased_by_icon comes after every premium_ id
      // and is checked well apart from premium_purchased_by in the same group.
      id = R.id.purchased_by_icon;
      ImageView purchasedByIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchasedByIcon == null) {
        break missingId;
      }

      id = R.id.purchased_by_layout;
      RelativeLayout purchasedByLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchasedByLayout == null) {
        break missingId;
      }

      id = R.id.settings_premium_benefits;
      TextView settingsPremiumBenefits = ViewBindings.findChildViewById(rootView, id);
      if (settingsPremiumBenefits == null) {
        break missingId;
      }

      id = R.id.settings_premium_faq;
      TextView settingsPremiumFaq = ViewBindings.findChildViewById(rootView, id);
      if (settingsPremiumFaq == null) {
        break missingId;
      }

      id = R.id.settings_premium_switch;
      TextView settingsPremiumSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPremiumSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a ScrollView; this is checked
      // only after all sixteen lookups succeed.
      return new ActivitySettingsPremiumBinding((ScrollView) rootView, premiumEnds, premiumEndsIcon,
          premiumEndsLayout, premiumProduct, premiumProductIcon, premiumProductLayout,
          premiumProductTitle, premiumPurchasedBy, premiumSince, premiumSinceIcon, premiumSinceLayout,
          purchasedByIcon, purchasedByLayout, settingsPremiumBenefits, settingsPremiumFaq,
          settingsPremiumSwitch);
    }
    // Turns the numeric id into a readable resource name for the message; getResourceName itself
    // throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
