/*
 * Connects the reset-password screen to ResetPasswordViewModel. Typed text goes to onEmailChanged
 * and the button calls resetPassword. The activity collects two flows back: uiState is redrawn by
 * render on each emission, and events are one-off outcomes that handle turns into dialogs. Both
 * collectors run only while the activity is at least STARTED, so nothing is drawn or shown while
 * it is stopped. They are launched again on every return to STARTED.
 */
package co.solsatra.start

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.cleanarch.feature.resetPassword.presentation.ResetPasswordViewModel
import co.solsatra.databinding.ActivityResetPasswordBinding
import co.solsatra.dialog.ErrorDialog
import co.solsatra.dialog.InvalidEmailDialog
import co.solsatra.dialog.ResetPasswordSuccessfullyDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Resets a forgotten password: the screen of the cleanarch ResetPasswordViewModel, opened from
 * LoginActivity's "password reset". After the mail is sent, OK closes it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {

    /**
     * Obtained through viewModels(), so the same instance outlives configuration changes such as a
     * rotation, together with any reset it is running.
     */
    private val viewModel: ResetPasswordViewModel by viewModels()
    private lateinit var binding: ActivityResetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.email.doAfterTextChanged { viewModel.onEmailChanged(it.toString()) }
        binding.resetPassword.setOnClickListener { viewModel.resetPassword() }

        lifecycleScope.launch {
            // Both collectors run side by side in this block and are cancelled together when the
            // activity drops below STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect { render(it) } }
                launch { viewModel.events.collect { handle(it) } }
            }
        }
    }

    private fun render(state: ResetPasswordViewModel.UiState) {
        // Blocks a second request while one is in flight; the button comes back when the state
        // says the reset has ended.
        binding.resetPassword.isEnabled = !state.isResettingPassword
        // A null resource id clears the field's error; any other id is resolved to text here.
        binding.email.error = state.emailErrorRes?.let { getString(it) }
    }

    private fun handle(event: ResetPasswordViewModel.ResetPasswordEvent) {
        when (event) {
            // The dialog cannot be cancelled, so its button is the only way out, and that button's
            // listener finishes the activity.
            ResetPasswordViewModel.ResetPasswordEvent.ResetPasswordSuccessEvent ->
                ResetPasswordSuccessfullyDialog(this) { _, _ -> finish() }.setCancelable(false).show()
            ResetPasswordViewModel.ResetPasswordEvent.InvalidEmailErrorEvent -> InvalidEmailDialog(this).show()
            ResetPasswordViewModel.ResetPasswordEvent.UnknownErrorEvent -> ErrorDialog(this).show()
        }
    }
}
