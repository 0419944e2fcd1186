/*
 * Binds the activity_settings_advanced layout, rooted in a ScrollView, to a RelativeLayout plus
 * three pairs of an ImageView and a SwitchCompat. Both inflate overloads produce the tree and pass
 * it to bind. bind resolves seven children by ID in field order and is the sole caller of the
 * private constructor, so each returned binding holds every view. The first unresolved ID is
 * reported in a NullPointerException.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivitySettingsAdvancedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A child found below the ScrollView root, distinct from the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout activitySettingsAdvanced;

  @NonNull
  public final ImageView gravityScrollingIcon;

  @NonNull
  public final SwitchCompat gravityScrollingSwitch;

  @NonNull
  public final ImageView notificationBadgesIcon;

  @NonNull
  public final SwitchCompat notificationBadgesSwitch;

  @NonNull
  public final ImageView profilePremiumBadgeIcon;

  @NonNull
  public final SwitchCompat profilePremiumBadgeSwitch;

  /**
   * Private, so instances come only from bind after all seven lookups have returned non-null
   * views.
   */
  private ActivitySettingsAdvancedBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activitySettingsAdvanced, @NonNull ImageView gravityScrollingIcon,
      @NonNull SwitchCompat gravityScrollingSwitch, @NonNull ImageView notificationBadgesIcon,
      @NonNull SwitchCompat notificationBadgesSwitch, @NonNull ImageView profilePremiumBadgeIcon,
      @NonNull SwitchCompat profilePremiumBadgeSwitch) {
    this.rootView = rootView;
    this.activitySettingsAdvanced = activitySettingsAdvanced;
    this.gravityScrollingIcon = gravityScrollingIcon;
    this.gravityScrollingSwitch = gravityScrollingSwitch;
    this.notificationBadgesIcon = notificationBadgesIcon;
    this.notificationBadgesSwitch = notificationBadgesSwitch;
    this.profilePremiumBadgeIcon = profilePremiumBadgeIcon;
    this.profilePremiumBadgeSwitch = profilePremiumBadgeSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added manually,
    // which needs a non-null parent, and root still refers to the inflated ScrollView for bind.
    View root = inflater.inflate(R.layout.activity_settings_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAdvancedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves the search with the ID of the view
    // that failed.
    missingId: {
      id = R.id.activity_settings_advanced;
      RelativeLayout activitySettingsAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsAdvanced == null) {
        break missingId;
      }

      id = R.id.gravity_scrolling_icon;
      ImageView gravityScrollingIcon = ViewBindings.findChildViewById(rootView, id);
      if (gravityScrollingIcon == null) {
        break missingId;
      }

      id = R.id.gravity_scrolling_switch;
      // A view with this ID but of a class other than SwitchCompat fails with ClassCastException
      // at this assignment rather than yielding null.
      SwitchCompat gravityScrollingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gravityScrollingSwitch == null) {
        break missingId;
      }

      id = R.id.notification_badges_icon;
      ImageView notificationBadgesIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgesIcon == null) {
        break missingId;
      }

      id = R.id.notification_badges_switch;
      SwitchCompat notificationBadgesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgesSwitch == null) {
        break missingId;
      }

      id = R.id.profile_premium_badge_icon;
      ImageView profilePremiumBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (profilePremiumBadgeIcon == null) {
        break missingId;
      }

      id = R.id.profile_premium_badge_switch;
      SwitchCompat profilePremiumBadgeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (profilePremiumBadgeSwitch == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; getRoot then returns it with that type.
      return new ActivitySettingsAdvancedBinding((ScrollView) rootView,
          activitySettingsAdvanced, gravityScrollingIcon, gravityScrollingSwitch,
          notificationBadgesIcon, notificationBadgesSwitch, profilePremiumBadgeIcon,
          profilePremiumBadgeSwitch);
    }
    // Example: if notification_badges_switch is missing, the first four lookups succeed, id holds
    // R.id.notification_badges_switch, and the two profile premium badge views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
