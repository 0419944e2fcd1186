// Minimal: owned by part5
package co.solsatra.password;

import android.os.Bundle;

import co.solsatra.BaseActivity;
import co.solsatra.R;

/**
 * The screen to change the password, opened from the settings.
 */
public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }
}
