/*
 * Runs the login screen: it inflates the layout, passes each email and password edit to
 * LoginViewModel, and starts a login from the toolbar action or the password field's keyboard
 * action. While the view is at least started, it collects the view model's state and its one-off
 * events. State rendering turns off the inputs during a login and syncs the field text and error
 * messages. A login result shows either a profile confirmation dialog or an error dialog picked by
 * HTTP status. The binding exists only between onCreateView and onDestroyView.
 */
package co.solsatra.cleanarch.feature.setup.login.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import co.solsatra.InviteDirections
import co.solsatra.MainActivity
import co.solsatra.R
import co.solsatra.cleanarch.domain.model.RegisterNavigation
import co.solsatra.endpoint.objects.EndpointError
import dagger.hilt.android.AndroidEntryPoint
import co.solsatra.dialog.InvalidEmailPasswordDialog as InvalidCredentialsDialog
import dialogs.ProfileConfirmDialog
import directions.LoginDirections
import kotlinx.coroutines.launch
import transitions.SlideTransition
import utils.KeyboardHelper
import databinding.LoginBinding
import co.solsatra.dialog.ErrorDialog as NetworkErrorDialog
import extensions.setVisible
import java.net.HttpURLConnection

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment() {

    private val viewModel by viewModels<LoginViewModel>()

    private var binding: LoginBinding? = null
    /**
     * Throws if used while binding is null, so it must only be used between onCreateView and
     * onDestroyView; every use here runs in view callbacks or in collectors tied to
     * viewLifecycleOwner.
     */
    private val bind get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All four transitions are set, so the screen animates both when it is pushed or popped
        // and when another screen covers or uncovers it.
        enterTransition = SlideTransition(0, true)
        returnTransition = SlideTransition(0, false)
        exitTransition = SlideTransition(0, true)
        reenterTransition = SlideTransition(0, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding = LoginBinding.inflate(inflater, container, false)

        // Push the app bar below the system bars
        ViewCompat.setOnApplyWindowInsetsListener(bind.appBar) { v, windowInsets ->
            val t = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast assumes the app bar's parent gives it margin layout params; a system bar
            // top inset of 24 px becomes a 24 px top margin.
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.topMargin = t.top
            v.layoutParams = p
            // Returning the insets unconsumed lets other views receive them as well.
            windowInsets
        }

        // Return the fragment's root view
        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping the old views alive while it sits
        // on the back stack without a view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_login -> {
                    submitLogin()
                    true
                }
                else -> false
            }
        }

        bind.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        bind.resetPassword.setOnClickListener {
            findNavController().navigate(LoginDirections.actionResetPassword())
        }

        bind.emailLayout.editText?.let { emailInput ->
            emailInput.setOnEditorActionListener { _, _, _ ->
                bind.passwordLayout.editText?.requestFocus()
                // Consuming the action stops the IME's default handling; the only effect is moving
                // focus to the password field.
                true
            }
            emailInput.addTextChangedListener(object : android.text.TextWatcher {
                override fun afterTextChanged(s: android.text.Editable?) {
                    // Every keystroke reaches the view model; renderState only calls setText when
                    // the text differs, which stops this watcher from feeding its own change back
                    // in a loop.
                    viewModel.onEmailChanged(s.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        bind.passwordLayout.editText?.let { passwordInput ->
            passwordInput.setOnEditorActionListener { _, _, _ ->
                submitLogin()
                // The login is sent first, then the keyboard is hidden so the progress bar and any
                // dialog are not covered.
                KeyboardHelper.hideKeyboard(requireContext(), passwordInput)
                true
            }
            passwordInput.addTextChangedListener(object : android.text.TextWatcher {
                override fun afterTextChanged(s: android.text.Editable?) {
                    viewModel.onPasswordChanged(s.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view drops below STARTED and restarted on
            // return, so no rendering or dialogs happen while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Two child coroutines are needed because collect suspends indefinitely;
                // collecting state and events in one coroutine would block the second collector.
                launch { viewModel.state.collect { state -> renderState(state) } }
                launch { viewModel.events.collect { event -> handleEvent(event) } }
            }
        }
    }

    private fun submitLogin() {
        viewModel.login()
    }

    private fun renderState(state: LoginViewModel.UiState) {
        bind.progressBar.setVisible(state.isLoggingInUser)
        // During a login, the inputs, the login menu item and reset password are all disabled, so
        // the toolbar action cannot be tapped again.
        val enabled = !state.isLoggingInUser
        bind.emailLayout.isEnabled = enabled
        bind.passwordLayout.isEnabled = enabled
        bind.toolbar.menu.findItem(R.id.action_login).isEnabled = enabled
        bind.resetPassword.isEnabled = enabled

        // Comparing before setText avoids re-triggering the TextWatcher and resetting the cursor
        // on every state emission.
        bind.emailLayout.editText?.let { if (it.text.toString() != state.email) it.setText(state.email) }
        bind.passwordLayout.editText?.let { if (it.text.toString() != state.password) it.setText(state.password) }

        // A null error resource becomes an empty string, which clears any error shown earlier.
        bind.emailLayout.error = state.emailErrorRes?.let { getString(it) } ?: ""
        bind.passwordLayout.error = state.passwordErrorRes?.let { getString(it) } ?: ""
    }

    private fun handleEvent(event: LoginViewModel.LoginEvent) {
        when (event) {
            is LoginViewModel.LoginEvent.LoginResultEvent -> {
                // The dialog is shown only when the result yields a session.
                event.result.ok()?.let { session ->
                    ProfileConfirmDialog(
                        context = requireContext(),
                        user = session.user,
                        onContinueTapped = { _, _ ->
                            when {
                                // A user with a complete profile goes to MainActivity, and the
                                // host activity is finished so Back does not return to login; any
                                // other user is sent to profile editing with ResumeRegister.
                                session.user.isProfileComplete -> {
                                    activity?.also { a ->
                                        startActivity(Intent(a, MainActivity::class.java))
                                        a.finish()
                                    }
                                }
                                else -> {
                                    findNavController().navigate(
                                        InviteDirections.actionEditProfile(
                                            RegisterNavigation.ResumeRegister
                                        )
                                    )
                                }
                            }
                        }
                    ).create().show()
                }
                // This is evaluated for every result, and an error dialog appears only when the
                // result carries an error.
                event.result.err().error?.let { showError(it) }
            }
        }
    }

    private fun showError(error: EndpointError) {
        when (error.code) {
            // 403 and 406 are treated as wrong credentials; every other code, such as 500, gets
            // the generic error dialog.
            HttpURLConnection.HTTP_FORBIDDEN,
            HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                InvalidCredentialsDialog(requireContext()).create().show()
            }
            else -> {
                NetworkErrorDialog(requireContext()).create().show()
            }
        }
    }

}
