package co.solsatra.password

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.R
import co.solsatra.cleanarch.feature.changePassword.presentation.ChangePasswordViewModel
import co.solsatra.databinding.ActivityChangePasswordBinding
import co.solsatra.dialog.ChangePasswordDialog
import co.solsatra.dialog.ChangePasswordErrorDialog
import co.solsatra.dialog.ChangePasswordSuccessfullyDialog
import co.solsatra.dialog.EnterPasswordChangePasswordDialog
import co.solsatra.dialog.ErrorDialog
import co.solsatra.dialog.PasswordsNotEqualDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Changes the password: the screen of the cleanarch ChangePasswordViewModel, opened from
 * SettingsActivity. The change starts once confirmed; after it succeeds, OK closes the screen.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    private val viewModel: ChangePasswordViewModel by viewModels()
    private lateinit var binding: ActivityChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.changepassword_change_password_sure_dialog_title)

        binding.oldPassword.doAfterTextChanged { viewModel.updateOldPassword(it.toString()) }
        binding.newPassword.doAfterTextChanged { viewModel.updateNewPassword(it.toString()) }
        binding.newPasswordRepeat.doAfterTextChanged { viewModel.updateConfirmNewPassword(it.toString()) }
        binding.changePassword.setOnClickListener {
            ChangePasswordDialog(this) { _, _ -> viewModel.changePassword() }.show()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiStateFlow.collect { binding.changePassword.isEnabled = !it.isChangingPassword } }
                launch { viewModel.events.collect { handle(it) } }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun handle(event: ChangePasswordViewModel.ChangePasswordEvent) {
        when (event) {
            ChangePasswordViewModel.ChangePasswordEvent.PasswordsDoNotMatchErrorEvent -> PasswordsNotEqualDialog(this).show()
            ChangePasswordViewModel.ChangePasswordEvent.PasswordEmptyErrorEvent -> EnterPasswordChangePasswordDialog(this).show()
            ChangePasswordViewModel.ChangePasswordEvent.NetworkErrorEvent -> ErrorDialog(this).show()
            ChangePasswordViewModel.ChangePasswordEvent.UnknownErrorEvent -> ChangePasswordErrorDialog(this).show()
            ChangePasswordViewModel.ChangePasswordEvent.SuccessEvent ->
                ChangePasswordSuccessfullyDialog(this) { _, _ -> finish() }.setCancelable(false).show()
        }
    }
}
