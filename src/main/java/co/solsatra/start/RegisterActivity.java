package co.solsatra.start;

import android.os.Bundle;

import co.solsatra.BaseActivity;
import co.solsatra.databinding.ActivityRegisterBinding;

/** The register screen (started by WelcomeActivity); its form is joined to the register logic with J02. */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityRegisterBinding.inflate(getLayoutInflater()).getRoot());
    }
}
