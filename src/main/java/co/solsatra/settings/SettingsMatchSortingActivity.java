package co.solsatra.settings;

import android.os.Bundle;

import co.solsatra.BaseActivity;
import co.solsatra.R;

/**
 * The default sort of the matchings.
 */
public class SettingsMatchSortingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_match_sorting);
    }
}
