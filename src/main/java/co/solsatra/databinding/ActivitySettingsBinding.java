/*
 * Turns the settings screen layout into one object that holds a typed reference to each of its 57
 * named child views, with a NestedScrollView as the root. Control flows one way: either inflate
 * overload builds the view tree from R.layout.activity_settings and hands the root to bind, and
 * bind looks up every child by resource id before calling the private constructor. Because bind
 * refuses to build the object while any lookup is null, callers can use every public field without
 * null checks. The object holds no state beyond these final references and never changes after
 * construction.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * Each public field is final and set once by the constructor, so a binding always points at the
 * views of the single tree it was bound to; binding a fresh tree means calling bind or inflate
 * again, not reusing an old instance.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the NestedScrollView type
   * rather than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout changeAccountTypeContainer;

  @NonNull
  public final ImageView changeAccountTypeIcon;

  @NonNull
  public final TextView changeAccountTypeText;

  /**
   * Unlike most rows, this item has no container or icon field, only the text view, so any click
   * handling has to be attached straight to it.
   */
  @NonNull
  public final TextView deleteAccount;

  /**
   * Typed as ConstraintLayout, not LinearLayout like the other row containers; bind casts the
   * found view to this type, so changing the layout's element type here or there alone throws
   * ClassCastException at bind time.
   */
  @NonNull
  public final ConstraintLayout directChatContainer;

  @NonNull
  public final ImageView directChatIcon;

  /**
   * One of two SwitchCompat fields; the row holds an icon and this switch but no text field of its
   * own.
   */
  @NonNull
  public final SwitchCompat directChatSwitch;

  @NonNull
  public final LinearLayout emailChangeContainer;

  @NonNull
  public final ImageView emailChangeIcon;

  @NonNull
  public final TextView emailChangeText;

  @NonNull
  public final LinearLayout facebookContainer;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final TextView facebookText;

  @NonNull
  public final LinearLayout faqContainer;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final TextView faqText;

  @NonNull
  public final LinearLayout feedbackContainer;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final LinearLayout gdprExportContainer;

  @NonNull
  public final ImageView gdprExportIcon;

  @NonNull
  public final TextView gdprExportText;

  /**
   * The other ConstraintLayout row; unlike the direct chat row it also carries a text view, making
   * it the one row with four fields.
   */
  @NonNull
  public final ConstraintLayout ghostModeContainer;

  @NonNull
  public final ImageView ghostModeIcon;

  @NonNull
  public final SwitchCompat ghostModeSwitch;

  @NonNull
  public final TextView ghostModeText;

  @NonNull
  public final LinearLayout instagramContainer;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final TextView instagramText;

  /**
   * Like deleteAccount, a lone text view with no matching container or icon.
   */
  @NonNull
  public final TextView logout;

  @NonNull
  public final LinearLayout passwordChangeContainer;

  @NonNull
  public final ImageView passwordChangeIcon;

  @NonNull
  public final TextView passwordChangeText;

  @NonNull
  public final LinearLayout premiumInfoContainer;

  @NonNull
  public final ImageView premiumInfoIcon;

  @NonNull
  public final TextView premiumInfoText;

  @NonNull
  public final LinearLayout privacyPolicyContainer;

  @NonNull
  public final ImageView privacyPolicyIcon;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final LinearLayout settingsAdvancedContainer;

  @NonNull
  public final ImageView settingsAdvancedIcon;

  @NonNull
  public final TextView settingsAdvancedText;

  @NonNull
  public final LinearLayout settingsEmailContainer;

  @NonNull
  public final ImageView settingsEmailIcon;

  @NonNull
  public final TextView settingsEmailText;

  @NonNull
  public final LinearLayout settingsPushContainer;

  @NonNull
  public final ImageView settingsPushIcon;

  @NonNull
  public final TextView settingsPushText;

  @NonNull
  public final LinearLayout settingsSortingContainer;

  @NonNull
  public final ImageView settingsSortingIcon;

  @NonNull
  public final TextView settingsSortingText;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final LinearLayout termsOfUseContainer;

  @NonNull
  public final ImageView termsOfUseIcon;

  @NonNull
  public final TextView termsOfUseText;

  /**
   * Private so that the only way to get an instance is through bind, which guarantees that no
   * argument is null; the parameter order must match the argument order of the call in bind
   * exactly, since most neighbouring parameters share a type and a swap would still compile.
   */
  private ActivitySettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout changeAccountTypeContainer, @NonNull ImageView changeAccountTypeIcon,
      @NonNull TextView changeAccountTypeText, @NonNull TextView deleteAccount,
      @NonNull ConstraintLayout directChatContainer, @NonNull ImageView directChatIcon,
      @NonNull SwitchCompat directChatSwitch, @NonNull LinearLayout emailChangeContainer,
      @NonNull ImageView emailChangeIcon, @NonNull TextView emailChangeText,
      @NonNull LinearLayout facebookContainer, @NonNull ImageView facebookIcon,
      @NonNull TextView facebookText, @NonNull LinearLayout faqContainer,
      @NonNull ImageView faqIcon, @NonNull TextView faqText,
      @NonNull LinearLayout feedbackContainer, @NonNull ImageView feedbackIcon,
      @NonNull TextView feedbackText, @NonNull LinearLayout gdprExportContainer,
      @NonNull ImageView gdprExportIcon, @NonNull TextView gdprExportText,
      @NonNull ConstraintLayout ghostModeContainer, @NonNull ImageView ghostModeIcon,
      @NonNull SwitchCompat ghostModeSwitch, @NonNull TextView ghostModeText,
      @NonNull LinearLayout instagramContainer, @NonNull ImageView instagramIcon,
      @NonNull TextView instagramText, @NonNull TextView logout,
      @NonNull LinearLayout passwordChangeContainer, @NonNull ImageView passwordChangeIcon,
      @NonNull TextView passwordChangeText, @NonNull LinearLayout premiumInfoContainer,
      @NonNull ImageView premiumInfoIcon, @NonNull TextView premiumInfoText,
      @NonNull LinearLayout privacyPolicyContainer, @NonNull ImageView privacyPolicyIcon,
      @NonNull TextView privacyPolicyText, @NonNull LinearLayout settingsAdvancedContainer,
      @NonNull ImageView settingsAdvancedIcon, @NonNull TextView settingsAdvancedText,
      @NonNull LinearLayout settingsEmailContainer, @NonNull ImageView settingsEmailIcon,
      @NonNull TextView settingsEmailText, @NonNull LinearLayout settingsPushContainer,
      @NonNull ImageView settingsPushIcon, @NonNull TextView settingsPushText,
      @NonNull LinearLayout settingsSortingContainer, @NonNull ImageView settingsSortingIcon,
      @NonNull TextView settingsSortingText, @NonNull LinearLayout shareContainer,
      @NonNull ImageView shareIcon, @NonNull TextView shareText,
      @NonNull LinearLayout termsOfUseContainer, @NonNull ImageView termsOfUseIcon,
      @NonNull TextView termsOfUseText) {
    // Pure assignments with no checks; all validation has already happened in bind before this
    // runs.
    this.rootView = rootView;
    this.changeAccountTypeContainer = changeAccountTypeContainer;
    this.changeAccountTypeIcon = changeAccountTypeIcon;
    this.changeAccountTypeText = changeAccountTypeText;
    this.deleteAccount = deleteAccount;
    this.directChatContainer = directChatContainer;
    this.directChatIcon = directChatIcon;
    this.directChatSwitch = directChatSwitch;
    this.emailChangeContainer = emailChangeContainer;
    this.emailChangeIcon = emailChangeIcon;
    this.emailChangeText = emailChangeText;
    this.facebookContainer = facebookContainer;
    this.facebookIcon = facebookIcon;
    this.facebookText = facebookText;
    this.faqContainer = faqContainer;
    this.faqIcon = faqIcon;
    this.faqText = faqText;
    this.feedbackContainer = feedbackContainer;
    this.feedbackIcon = feedbackIcon;
    this.feedbackText = feedbackText;
    this.gdprExportContainer = gdprExportContainer;
    this.gdprExportIcon = gdprExportIcon;
    this.gdprExportText = gdprExportText;
    this.ghostModeContainer = ghostModeContainer;
    this.ghostModeIcon = ghostModeIcon;
    this.ghostModeSwitch = ghostModeSwitch;
    this.ghostModeText = ghostModeText;
    this.instagramContainer = instagramContainer;
    this.instagramIcon = instagramIcon;
    this.instagramText = instagramText;
    this.logout = logout;
    this.passwordChangeContainer = passwordChangeContainer;
    this.passwordChangeIcon = passwordChangeIcon;
    this.passwordChangeText = passwordChangeText;
    this.premiumInfoContainer = premiumInfoContainer;
    this.premiumInfoIcon = premiumInfoIcon;
    this.premiumInfoText = premiumInfoText;
    this.privacyPolicyContainer = privacyPolicyContainer;
    this.privacyPolicyIcon = privacyPolicyIcon;
    this.privacyPolicyText = privacyPolicyText;
    this.settingsAdvancedContainer = settingsAdvancedContainer;
    this.settingsAdvancedIcon = settingsAdvancedIcon;
    this.settingsAdvancedText = settingsAdvancedText;
    this.settingsEmailContainer = settingsEmailContainer;
    this.settingsEmailIcon = settingsEmailIcon;
    this.settingsEmailText = settingsEmailText;
    this.settingsPushContainer = settingsPushContainer;
    this.settingsPushIcon = settingsPushIcon;
    this.settingsPushText = settingsPushText;
    this.settingsSortingContainer = settingsSortingContainer;
    this.settingsSortingIcon = settingsSortingIcon;
    this.settingsSortingText = settingsSortingText;
    this.shareContainer = shareContainer;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.termsOfUseContainer = termsOfUseContainer;
    this.termsOfUseIcon = termsOfUseIcon;
    this.termsOfUseText = termsOfUseText;
  }

  /**
   * Returns the root held since construction; this is the view an activity passes to
   * setContentView.
   */
  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the inflated root
   * gets no layout params from a parent.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root during inflation even when it is
   * not attached to it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching no matter what the caller asked, so the inflater returns the
    // layout's own root; attaching is done by hand below, after inflation has finished.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because it is
    // dereferenced here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is handed to bind after any attaching, so a missing view throws only after the root
    // may already sit inside the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate, such as a tree an activity has already
   * inflated; it returns a new binding per call and throws NullPointerException if any of the 57
   * ids is absent under rootView.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its resource id in id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below it, while a
    // full pass falls through to the return inside the block; code after the block is reached only
    // on a break.
    missingId: {
      // The id is written before each lookup, so that on a break it still names the view that was
      // not found; setting it after the lookup would report the wrong id.
      id = R.id.change_account_type_container;
      // findChildViewById searches the views under rootView, and the assignment to a typed local
      // casts the result, so a view with the right id but a different class throws
      // ClassCastException here rather than returning null.
      LinearLayout changeAccountTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountTypeContainer == null) {
        break missingId;
      }

      id = R.id.change_account_type_icon;
      ImageView changeAccountTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountTypeIcon == null) {
        break missingId;
      }

      id = R.id.change_account_type_text;
      TextView changeAccountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountTypeText == null) {
        break missingId;
      }

      // The same find, check and break step repeats for each field in the order of the field list;
      // because the checks run in order, only the first missing id is reported even when several
      // are gone.
      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.direct_chat_container;
      ConstraintLayout directChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (directChatContainer == null) {
        break missingId;
      }

      id = R.id.direct_chat_icon;
      ImageView directChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (directChatIcon == null) {
        break missingId;
      }

      id = R.id.direct_chat_switch;
      SwitchCompat directChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (directChatSwitch == null) {
        break missingId;
      }

      id = R.id.email_change_container;
      LinearLayout emailChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailChangeContainer == null) {
        break missingId;
      }

      id = R.id.email_change_icon;
      ImageView emailChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailChangeIcon == null) {
        break missingId;
      }

      id = R.id.email_change_text;
      TextView emailChangeText = ViewBindings.findChildViewById(rootView, id);
      if (emailChangeText == null) {
        break missingId;
      }

      id = R.id.facebook_container;
      LinearLayout facebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookContainer == null) {
        break missingId;
      }

      id = R.id.facebook_icon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.facebook_text;
      TextView facebookText = ViewBindings.findChildViewById(rootView, id);
      if (facebookText == null) {
        break missingId;
      }

      id = R.id.faq_container;
      LinearLayout faqContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqContainer == null) {
        break missingId;
      }

      id = R.id.faq_icon;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.faq_text;
      TextView faqText = ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      LinearLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.gdpr_export_container;
      LinearLayout gdprExportContainer = ViewBindings.findChildViewById(rootView, id);
      if (gdprExportContainer == null) {
        break missingId;
      }

      id = R.id.gdpr_export_icon;
      ImageView gdprExportIcon = ViewBindings.findChildViewById(rootView, id);
      if (gdprExportIcon == null) {
        break missingId;
      }

      id = R.id.gdpr_export_text;
      TextView gdprExportText = ViewBindings.findChildViewById(rootView, id);
      if (gdprExportText == null) {
        break missingId;
      }

      // Expected to be a ConstraintLayout, matching the field type; the row's icon, switch and
      // text follow as three more lookups.
      id = R.id.ghost_mode_container;
      ConstraintLayout ghostModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ghostModeContainer == null) {
        break missingId;
      }

      id = R.id.ghost_mode_icon;
      ImageView ghostModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ghostModeIcon == null) {
        break missingId;
      }

      id = R.id.ghost_mode_switch;
      SwitchCompat ghostModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ghostModeSwitch == null) {
        break missingId;
      }

      id = R.id.ghost_mode_text;
      TextView ghostModeText = ViewBindings.findChildViewById(rootView, id);
      if (ghostModeText == null) {
        break missingId;
      }

      id = R.id.instagram_container;
      LinearLayout instagramContainer = ViewBindings.findChildViewById(rootView, id);
      if (instagramContainer == null) {
        break missingId;
      }

      id = R.id.instagram_icon;
      ImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.instagram_text;
      TextView instagramText = ViewBindings.findChildViewById(rootView, id);
      if (instagramText == null) {
        break missingId;
      }

      // Lookups need only be unique within this tree; ids used elsewhere in the app do not affect
      // the search under rootView.
      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.password_change_container;
      LinearLayout passwordChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeContainer == null) {
        break missingId;
      }

      id = R.id.password_change_icon;
      ImageView passwordChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeIcon == null) {
        break missingId;
      }

      id = R.id.password_change_text;
      TextView passwordChangeText = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeText == null) {
        break missingId;
      }

      id = R.id.premium_info_container;
      LinearLayout premiumInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_icon;
      ImageView premiumInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_text;
      TextView premiumInfoText = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_container;
      LinearLayout privacyPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.privacy_policy_icon;
      ImageView privacyPolicyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.settings_advanced_container;
      LinearLayout settingsAdvancedContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedContainer == null) {
        break missingId;
      }

      id = R.id.settings_advanced_icon;
      ImageView settingsAdvancedIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedIcon == null) {
        break missingId;
      }

      id = R.id.settings_advanced_text;
      TextView settingsAdvancedText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedText == null) {
        break missingId;
      }

      id = R.id.settings_email_container;
      LinearLayout settingsEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsEmailContainer == null) {
        break missingId;
      }

      id = R.id.settings_email_icon;
      ImageView settingsEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsEmailIcon == null) {
        break missingId;
      }

      id = R.id.settings_email_text;
      TextView settingsEmailText = ViewBindings.findChildViewById(rootView, id);
      if (settingsEmailText == null) {
        break missingId;
      }

      id = R.id.settings_push_container;
      LinearLayout settingsPushContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushContainer == null) {
        break missingId;
      }

      id = R.id.settings_push_icon;
      ImageView settingsPushIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushIcon == null) {
        break missingId;
      }

      id = R.id.settings_push_text;
      TextView settingsPushText = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushText == null) {
        break missingId;
      }

      id = R.id.settings_sorting_container;
      LinearLayout settingsSortingContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsSortingContainer == null) {
        break missingId;
      }

      id = R.id.settings_sorting_icon;
      ImageView settingsSortingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsSortingIcon == null) {
        break missingId;
      }

      id = R.id.settings_sorting_text;
      TextView settingsSortingText = ViewBindings.findChildViewById(rootView, id);
      if (settingsSortingText == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.terms_of_use_container;
      LinearLayout termsOfUseContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseContainer == null) {
        break missingId;
      }

      id = R.id.terms_of_use_icon;
      ImageView termsOfUseIcon = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseIcon == null) {
        break missingId;
      }

      // Last lookup; if this passes, all 57 locals are known to be non-null and the constructor
      // call below can run.
      id = R.id.terms_of_use_text;
      TextView termsOfUseText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseText == null) {
        break missingId;
      }

      // Casts the root without a check, so a layout whose top element is not a NestedScrollView
      // throws ClassCastException here even though every child was found.
      return new ActivitySettingsBinding((NestedScrollView) rootView, changeAccountTypeContainer,
          changeAccountTypeIcon, changeAccountTypeText, deleteAccount, directChatContainer,
          directChatIcon, directChatSwitch, emailChangeContainer, emailChangeIcon, emailChangeText,
          facebookContainer, facebookIcon, facebookText, faqContainer, faqIcon, faqText,
          feedbackContainer, feedbackIcon, feedbackText, gdprExportContainer, gdprExportIcon,
          gdprExportText, ghostModeContainer, ghostModeIcon, ghostModeSwitch, ghostModeText,
          instagramContainer, instagramIcon, instagramText, logout, passwordChangeContainer,
          passwordChangeIcon, passwordChangeText, premiumInfoContainer, premiumInfoIcon,
          premiumInfoText, privacyPolicyContainer, privacyPolicyIcon, privacyPolicyText,
          settingsAdvancedContainer, settingsAdvancedIcon, settingsAdvancedText,
          settingsEmailContainer, settingsEmailIcon, settingsEmailText, settingsPushContainer,
          settingsPushIcon, settingsPushText, settingsSortingContainer, settingsSortingIcon,
          settingsSortingText, shareContainer, shareIcon, shareText, termsOfUseContainer,
          termsOfUseIcon, termsOfUseText);
    }
    // Reached only through a break; id still holds the id of the failed lookup, and
    // getResourceName turns it into the package:type/entry form. For example, if faq_icon were
    // absent, id would equal R.id.faq_icon and the name would read co.solsatra:id/faq_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the readable name appended, so the message reads Missing
    // required view with ID: followed by that name, instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
