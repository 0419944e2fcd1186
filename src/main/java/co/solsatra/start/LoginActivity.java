package co.solsatra.start;

import android.os.Bundle;

import co.solsatra.BaseActivity;
import co.solsatra.databinding.ActivityLoginBinding;

/** The login screen (started by WelcomeActivity); its form is joined to the login logic with J03. */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityLoginBinding.inflate(getLayoutInflater()).getRoot());
    }
}
