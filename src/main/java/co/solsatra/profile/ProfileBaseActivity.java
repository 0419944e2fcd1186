/*
 * By default onNavigateBack only finishes and reports the event as handled. Menu items other than
 * home go on to BaseActivity.
 */
package co.solsatra.profile;

import android.view.MenuItem;

import co.solsatra.BaseActivity;

/**
 * The base of the profile screens: leaving (the up arrow or back) goes through onNavigateBack,
 * which a screen overrides to ask first.
 */
public class ProfileBaseActivity extends BaseActivity {

    public boolean onNavigateBack() {
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onNavigateBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // super is not called, so back leaves the screen only when onNavigateBack finishes.
        onNavigateBack();
    }
}
