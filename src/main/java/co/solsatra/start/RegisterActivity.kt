/*
 * Sends each field's text to the view model, checks that name, email and password are filled in,
 * and then asks it to register with the default locale and the device's ANDROID_ID. Dialogs come
 * from the state, not from events: show compares each new state with the last one, so a dialog
 * opens once when it appears, and dismissing it tells the view model to clear it. Any event counts
 * as a finished registration.
 */
package co.solsatra.start

import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.R
import co.solsatra.cleanarch.feature.register.presentation.RegisterViewModel
import co.solsatra.cleanarch.feature.register.presentation.RegisterViewModel.DialogState
import co.solsatra.databinding.ActivityRegisterBinding
import co.solsatra.dialog.EmailNotValidDialog
import co.solsatra.dialog.EnterNameEmailPasswordDialog
import co.solsatra.dialog.ErrorDialog
import co.solsatra.dialog.PasswordsNotEqualDialog
import co.solsatra.dialog.RegisterSuccessfullyDialog
import co.solsatra.dialog.UserAlreadyExistsDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Registration with name, email and password, started by WelcomeActivity for a result:
 * RESULT_REGISTERED once the account exists and its session is stored, RESULT_GO_TO_LOGIN when the
 * user takes the existing account instead. RegisterViewModel does the work; refusals show their
 * dialogs.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class RegisterActivity : Hilt_RegisterActivity() {

    companion object {
        /**
         * The values passed to setResult for the caller.
         */
        const val RESULT_REGISTERED = 5464
        const val RESULT_GO_TO_LOGIN = 6985
    }

    private val viewModel: RegisterViewModel by viewModels()

    private lateinit var binding: ActivityRegisterBinding
    private lateinit var name: EditText
    private lateinit var confirmPassword: EditText
    private lateinit var registerButton: Button

    /** The state shown last: a dialog opens when its error or dialog state newly appears. */
    private var shown: RegisterViewModel.UiState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These three views are looked up by id next to the binding; requireViewById throws if one
        // is missing.
        name = ActivityCompat.requireViewById(this, R.id.name)
        confirmPassword = ActivityCompat.requireViewById(this, R.id.password_confirm)
        registerButton = ActivityCompat.requireViewById(this, R.id.register_button)

        name.doAfterTextChanged { viewModel.onNameChanged(it.toString()) }
        binding.email.doAfterTextChanged { viewModel.onEmailChanged(it.toString()) }
        binding.password.doAfterTextChanged { viewModel.onPasswordChanged(it.toString()) }
        confirmPassword.doAfterTextChanged { viewModel.onConfirmPasswordChanged(it.toString()) }
        registerButton.setOnClickListener { register() }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect(::show) }
                // Collected directly in the repeat block after the state collector is launched;
                // every event, whatever it is, leads to onRegistered.
                viewModel.events.collect { onRegistered() }
            }
        }
    }

    private fun register() {
        val state = viewModel.state.value
        // A name or email made only of spaces, or an empty password, stops here before the view
        // model is called; matching the confirmation is left to the view model's
        // confirmPasswordErrorRes.
        if (state.name.isBlank() || state.email.isBlank() || state.password.isEmpty()) {
            EnterNameEmailPasswordDialog(this).show()
            return
        }
        // When ANDROID_ID is null, an empty string is sent.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        viewModel.register(Locale.getDefault(), deviceId)
    }

    private fun show(state: RegisterViewModel.UiState) {
        val before = shown
        // Saved before drawing, so the next call compares against this state.
        shown = state
        registerButton.isEnabled = !state.isRegisteringUser
        binding.email.error = state.emailErrorRes?.let(::getString)
        binding.password.error = state.passwordErrorRes?.let(::getString)
        confirmPassword.error = state.confirmPasswordErrorRes?.let(::getString)

        val dialog = state.showDialog
        // The same dialog in the next state does not open again; for example, a second state still
        // holding NetworkErrorDialog shows nothing until dismissDialog has cleared it and it is
        // set anew.
        if (dialog != null && dialog != before?.showDialog) {
            showDialog(dialog)
        } else if (state.confirmPasswordErrorRes != null && before?.confirmPasswordErrorRes == null) {
            PasswordsNotEqualDialog(this).show()
        }
    }

    private fun showDialog(dialog: DialogState) {
        val builder = when (dialog) {
            DialogState.InvalidEmailErrorDialog -> EmailNotValidDialog(this)
            // Taking the existing account returns RESULT_GO_TO_LOGIN to the caller.
            DialogState.EmailAlreadyTakenErrorDialog -> UserAlreadyExistsDialog(this) { _, _ ->
                setResult(RESULT_GO_TO_LOGIN)
                finish()
            }
            DialogState.NetworkErrorDialog -> ErrorDialog(this, getString(R.string.common_network_error))
            DialogState.GeneralErrorDialog -> ErrorDialog(this)
        }
        // Every dismissal, the one that finishes included, clears the dialog in the view model, so
        // a later equal dialog counts as new.
        builder.setOnDismissListener { viewModel.dismissDialog(dialog) }.show()
    }

    private fun onRegistered() {
        setResult(RESULT_REGISTERED)
        // Not cancelable, so only the dialog's button closes the screen; RESULT_REGISTERED is
        // already set by then.
        RegisterSuccessfullyDialog(this) { _, _ -> finish() }.setCancelable(false).show()
    }
}
