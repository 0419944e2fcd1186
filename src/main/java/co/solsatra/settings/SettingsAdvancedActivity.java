/*
 * Shows advanced settings with two kinds of controls. The profile premium badge and notification
 * badge switches are server settings written through AppRepository.updateSetting. The development
 * API, two local server, screenshot mode and force ads switches, and the ads frequency slider, are
 * stored locally through AppRepository, and some are also passed to ApiClient. onCreate restores
 * the local controls before any listener exists, and every onResume reloads the server settings;
 * after that load, on success or on error, bindToggleListeners attaches the switch listeners. Five
 * clicks on the description text reveal a hidden card, and the slider value is saved only in
 * onDestroy.
 */
package co.solsatra.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import callback.VoidResult;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Setting;
import co.solsatra.endpoint.objects.User;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

import com.google.android.material.slider.Slider;

import data.ApiClient;
import data.AppRepository;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import co.solsatra.Trigger;

public class SettingsAdvancedActivity extends BaseActivity {

    /**
     * Switch to enable profile premium badge.
     */
    private SwitchCompat profilePremiumBadgeSwitch;

    /**
     * Switch to enable notification badges.
     */
    private SwitchCompat notificationBadgesSwitch;

    /**
     * Switch to enable braze development api to be used.
     */
    private SwitchCompat brazeDevelopmentApiSwitch;

    /**
     * Switch to enable local server 10.0.0.215 to be used.
     */
    private SwitchCompat localServer10Switch;

    /**
     * Switch to enable local server 192.168.1.25 to be used.
     */
    private SwitchCompat localServer192Switch;

    /**
     * Switch to enable screenshot mode.
     */
    private SwitchCompat screenshotModeSwitch;

    /**
     * Switch to force-enable ads.
     */
    private SwitchCompat forceAdsSwitch;

    /**
     * Slider to configure ads frequency.
     */
    private Slider adsFrequencySlider;

    /**
     * The counter is shared by every click on the description text. Example: clicks 1 to 4 do
     * nothing; click 5 reaches the threshold of 5 and shows the card, which stays visible while
     * later clicks only raise the count.
     */
    private static void revealHiddenMenu(AtomicInteger clickCounter, CardView hiddenMenuCardView, View view) {
        clickCounter.getAndIncrement();

        if (clickCounter.get() >= 5) {
            // enough times clicked, reveal the hidden menu
            hiddenMenuCardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the flag through AppRepository, where onCreate reads it back, and also passes it to
     * the ApiClient instance.
     */
    private void onLocalServer192Toggled(CompoundButton buttonView, boolean isChecked) {
        // update preferences
        AppRepository.INSTANCE.setLocalServer192Enabled(SettingsAdvancedActivity.this, isChecked);

        // enable/disable in the api client
        ApiClient.getInstance().setLocalServer192Enabled(isChecked);
    }

    /**
     * Needs premium level 1 or higher and follows the ghost mode pattern. For a lower level,
     * setChecked(false) re-enters this method with isChecked false and sends nothing, and then the
     * premium screen opens with the product id and the badge trigger.
     */
    private void onProfilePremiumBadgeToggled(CompoundButton buttonView, boolean isChecked) {
        if (AppRepository.INSTANCE.getUserData().getValue() != null && ((User) AppRepository.INSTANCE.getUserData().getValue()).getPremiumLevel() >= 1) {
            // update profile premium badge setting
            AppRepository.INSTANCE.updateSetting(SettingsAdvancedActivity.this, "profile_premium_badge", isChecked ? "1" : "0",
                    settings -> ignoreProfileBadgeSetting(settings),
                    error -> ignoreProfileBadgeError(error));
        } else {
            if (isChecked) {
                // we can't enable the toggle
                profilePremiumBadgeSwitch.setChecked(false);

                // show dialog to buy premium
                FullscreenPremiumActivity.start(this, "co.solsatra.v2.premium_1m", Trigger.PROFILE_PREMIUM_BADGE);
            }
        }
    }

    /**
     * No premium check here: every toggle is sent as "1" or "0", and the result and any error are
     * ignored.
     */
    private void onNotificationBadgesToggled(CompoundButton buttonView, boolean isChecked) {
        // update the setting
        AppRepository.INSTANCE.updateSetting(SettingsAdvancedActivity.this, "notification_badges", isChecked ? "1" : "0",
                settings -> ignoreNotificationBadgeSetting(settings),
                error -> ignoreNotificationBadgeError(error));
    }

    /**
     * Uses the same two steps as the local server switches: store the value through the
     * repository, then pass it to ApiClient.
     */
    private void onScreenshotModeToggled(CompoundButton buttonView, boolean isChecked) {
        // update screenshot mode
        AppRepository.INSTANCE.setScreenshotModeEnabled(SettingsAdvancedActivity.this, isChecked);

        // enable/disable in the api client
        ApiClient.getInstance().setScreenshotModeEnabled(isChecked);
    }

    private void onLocalServer10Toggled(CompoundButton buttonView, boolean isChecked) {
        // activate local server 10.0.0.215
        AppRepository.INSTANCE.setLocalServer10Enabled(SettingsAdvancedActivity.this, isChecked);

        // enable/disable in the api client
        ApiClient.getInstance().setLocalServer10Enabled(isChecked);
    }

    /**
     * setOnCheckedChangeListener replaces any earlier listener, so calling this after every load
     * does not stack duplicate listeners.
     */
    private void bindToggleListeners() {
        // set toggles
        profilePremiumBadgeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsAdvancedActivity.this.onProfilePremiumBadgeToggled(buttonView, isChecked));
        notificationBadgesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsAdvancedActivity.this.onNotificationBadgesToggled(buttonView, isChecked));
        brazeDevelopmentApiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsAdvancedActivity.this.onBrazeDevelopmentApiToggled(buttonView, isChecked));
        screenshotModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsAdvancedActivity.this.onScreenshotModeToggled(buttonView, isChecked));
        localServer10Switch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsAdvancedActivity.this.onLocalServer10Toggled(buttonView, isChecked));
        localServer192Switch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsAdvancedActivity.this.onLocalServer192Toggled(buttonView, isChecked));
        forceAdsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsAdvancedActivity.this.onForceAdsToggled(buttonView, isChecked));
    }

    /**
     * Switches are set to see profile premium badge/notification badges.
     */
    public void updateSwitches(List<Setting> settings) {
        // Only the two server-backed switches are set and enabled here, each only when its key is
        // in the list. A missing key leaves that switch as the layout defined it.
        if (settings != null) {
            // iterate over the settings
            for (Setting setting : settings) {
                // if it is profile premium badge, set the switch accordingly
                if (setting.getKey().equals("profile_premium_badge")) {
                    profilePremiumBadgeSwitch.setChecked(setting.getValueAsBoolean());
                    profilePremiumBadgeSwitch.setEnabled(true);
                }

                // If it is notification Badges, set the switch accordingly.
                if (setting.getKey().equals("notification_badges")) {
                    notificationBadgesSwitch.setChecked(setting.getValueAsBoolean());
                    notificationBadgesSwitch.setEnabled(true);
                }
            }
        }

        // attach the toggle listeners
        bindToggleListeners();
    }

    /**
     * Called when this activity is first created.
     *
     * @param savedInstanceState last saved instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the core view of this activity
        setContentView(R.layout.activity_settings_advanced);

        // Add up button to the toolbar for navigation
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.settings_advanced_title));
        }

        // Find switch elements
        profilePremiumBadgeSwitch = (SwitchCompat) findViewById(R.id.profile_premium_badge_switch);
        notificationBadgesSwitch = (SwitchCompat) findViewById(R.id.notification_badges_switch);
        brazeDevelopmentApiSwitch = (SwitchCompat) findViewById(R.id.switch_braze_development_api);
        // The local switches are restored here before any listener is attached, so setting them
        // does not write the values back.
        brazeDevelopmentApiSwitch.setChecked(AppRepository.INSTANCE.isBrazeDevelopmentApiEnabled(this));
        localServer10Switch = (SwitchCompat) findViewById(R.id.switch_local_server_10_0_0_215);
        localServer10Switch.setChecked(AppRepository.INSTANCE.isLocalServer10Enabled(this));
        localServer192Switch = (SwitchCompat) findViewById(R.id.switch_local_server_192_168_1_25);
        localServer192Switch.setChecked(AppRepository.INSTANCE.isLocalServer192Enabled(this));
        screenshotModeSwitch = (SwitchCompat) findViewById(R.id.switch_screenshot_mode);
        screenshotModeSwitch.setChecked(AppRepository.INSTANCE.isScreenshotModeEnabled(this));
        forceAdsSwitch = (SwitchCompat) findViewById(R.id.switch_force_ads);
        forceAdsSwitch.setChecked(AppRepository.INSTANCE.isForceAdsEnabled(this));
        adsFrequencySlider = findViewById(R.id.slider_ads_frequency);
        // The slider starts at the stored frequency. It has no listener, and its value is saved
        // only in onDestroy.
        adsFrequencySlider.setValue(AppRepository.INSTANCE.getAdsFrequency(this));

        TextView hiddenMenuView = findViewById(R.id.text_advanced_settings_description);
        CardView hiddenMenuCardView = findViewById(R.id.card_view_hidden_menu);

        // AtomicInteger serves as a mutable counter the lambda can capture, since a captured local
        // variable must be effectively final.
        AtomicInteger clickCounter = new AtomicInteger();

        hiddenMenuView.setOnClickListener(view -> revealHiddenMenu(clickCounter, hiddenMenuCardView, view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // save ad frequency
        Float newValue = adsFrequencySlider.getValue();
        AppRepository.INSTANCE.setAdsFrequency(this, newValue.intValue());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the two server-backed switches each time the screen
        // comes back to the foreground.
        loadSettings();
    }

    private static VoidResult ignoreLoadError(EndpointError error) {
        return null;
    }

    private void applySettingsOnUi(List<Setting> settings) {
        updateSwitches(settings);
    }

    /**
     * Posts the switch update to the UI thread because it changes views.
     */
    private VoidResult handleSettingsLoaded(List<Setting> settings) {
        final SettingsAdvancedActivity activity = this;

        runOnUiThread(() -> activity.applySettingsOnUi(settings));
        return null;
    }

    /**
     * On a load error, the switches keep their current values, but the listeners are still bound
     * on the UI thread, so the locally stored switches respond without server settings.
     */
    private void loadSettings() {
        final SettingsAdvancedActivity activity = this;

        // load application settings
        AppRepository.INSTANCE.loadSettings(this,
                (settings) -> { return activity.handleSettingsLoaded(settings); },
                (error) -> { runOnUiThread(activity::bindToggleListeners); return ignoreLoadError(error); }
        );
    }

    private static VoidResult ignoreProfileBadgeSetting(Setting setting) {
        return null;
    }

    /**
     * Stored through the repository only; unlike screenshot mode and the local server switches,
     * nothing is passed to ApiClient.
     */
    private void onForceAdsToggled(CompoundButton buttonView, boolean isChecked) {
        AppRepository.INSTANCE.setForceAdsEnabled(this, isChecked);
    }

    private static VoidResult ignoreProfileBadgeError(EndpointError error) {
        return null;
    }

    private static VoidResult ignoreNotificationBadgeSetting(Setting setting) {
        return null;
    }

    private static VoidResult ignoreNotificationBadgeError(EndpointError error) {
        return null;
    }

    /**
     * Stored through the repository only, with no ApiClient call.
     */
    private void onBrazeDevelopmentApiToggled(CompoundButton buttonView, boolean isChecked) {
        // update setting
        AppRepository.INSTANCE.setBrazeDevelopmentApiEnabled(SettingsAdvancedActivity.this, isChecked);
    }
}
