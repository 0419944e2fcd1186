package co.solsatra.settings;

import android.os.Bundle;

import co.solsatra.BaseActivity;
import co.solsatra.R;

/**
 * The user's premium plan.
 */
public class SettingsPremiumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_premium);
    }
}
