package co.solsatra.settings;

import android.os.Bundle;

import co.solsatra.BaseActivity;
import co.solsatra.R;

/**
 * The email notification switches.
 */
public class SettingsEmailNotificationsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_email_notifications);
    }
}
