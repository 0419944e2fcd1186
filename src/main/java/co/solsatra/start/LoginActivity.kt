/*
 * Mirrors the view model's state in the two fields and the menu item, and sends every edit back,
 * so the view model holds the typed text. A login starts from the keyboard action on the password
 * field or from the action bar item, and its outcome comes back as an event. A user who has
 * completed onboarding finishes at once; otherwise the profile editor runs first, and its return
 * completes the login.
 */
package co.solsatra.start

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import auth.AuthError
import co.solsatra.R
import co.solsatra.cleanarch.feature.login.presentation.LoginViewModel
import co.solsatra.databinding.ActivityLoginBinding
import co.solsatra.dialog.ErrorDialog
import co.solsatra.dialog.InvalidEmailPasswordDialog
import co.solsatra.profile.EditProfileActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Logs in with email and password: the screen of the cleanarch LoginViewModel. WelcomeActivity
 * (request 9467) and ChooseLoginOrRegisterDialog start it for a result; after a login it finishes
 * with [RESULT_LOGGED_IN] (5464) and WelcomeActivity opens the main screen. A user whose profile
 * is incomplete edits it first (profile.EditProfileActivity).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    companion object {
        const val RESULT_LOGGED_IN = 5464
        private const val REQUEST_EDIT_PROFILE = 1
    }

    private val viewModel: LoginViewModel by viewModels()
    private lateinit var binding: ActivityLoginBinding
    /**
     * Null until the options menu exists, which can be after the first render; hence the safe
     * calls.
     */
    private var loginItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.email.doAfterTextChanged { viewModel.onEmailChanged(it.toString()) }
        binding.password.doAfterTextChanged { viewModel.onPasswordChanged(it.toString()) }
        // Any editor action, whatever its id, starts a login and consumes the event.
        binding.password.setOnEditorActionListener { _, _, _ ->
            viewModel.login()
            true
        }
        binding.passwordReset.setOnClickListener { startActivity(Intent(this, ResetPasswordActivity::class.java)) }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { render(it) } }
                launch { viewModel.events.collect { handle(it) } }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        loginItem = menu.add(Menu.NONE, R.id.action_login, Menu.NONE, R.string.action_login)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // The menu can be created after the first state was drawn, so the new item takes the
        // current enabled value at once.
        render(viewModel.state.value)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_login) {
            viewModel.login()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code from the editor, a cancel included, completes the login.
        if (requestCode == REQUEST_EDIT_PROFILE) finishLoggedIn()
    }

    private fun render(state: LoginViewModel.UiState) {
        // A login in flight blocks a second one
        val enabled = !state.isLoggingInUser
        binding.email.isEnabled = enabled
        binding.password.isEnabled = enabled
        loginItem?.isEnabled = enabled

        // Text is set only when it differs; otherwise setText would fire doAfterTextChanged, send
        // the same text back and move the cursor, on every state.
        if (binding.email.text.toString() != state.email) binding.email.setText(state.email)
        if (binding.password.text.toString() != state.password) binding.password.setText(state.password)
        // A null resource clears the field's error.
        binding.email.error = state.emailErrorRes?.let { getString(it) }
        binding.password.error = state.passwordErrorRes?.let { getString(it) }
    }

    private fun handle(event: LoginViewModel.LoginEvent) {
        when (event) {
            is LoginViewModel.LoginEvent.LoginSuccessEvent ->
                if (event.isOnboardingCompleted) finishLoggedIn() else editProfile()
            is LoginViewModel.LoginEvent.LoginErrorEvent -> when (val error = event.error) {
                AuthError.InvalidCredentials -> InvalidEmailPasswordDialog(this).show()
                is AuthError.Failed -> ErrorDialog(this, error.error.message).show()
            }
        }
    }

    /** The profile editor comes first; the login is done either way. */
    private fun editProfile() {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, EditProfileActivity::class.java), REQUEST_EDIT_PROFILE)
    }

    private fun finishLoggedIn() {
        // The caller checks for RESULT_LOGGED_IN rather than RESULT_OK.
        setResult(RESULT_LOGGED_IN)
        finish()
    }
}
