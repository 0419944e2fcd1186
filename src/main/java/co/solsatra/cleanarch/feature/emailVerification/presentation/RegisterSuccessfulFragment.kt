/*
 * Shows a registration-success screen and sends the user on to the main screen when they press
 * continue or back. The view binding exists only between onCreateView and onDestroyView. While the
 * view is at least STARTED, view model state is collected and sets the dialog text. navigateToMain
 * chooses a route based on the host activity: inside MainActivity it navigates within the graph,
 * and elsewhere it starts MainActivity and finishes the current activity.
 */
package co.solsatra.cleanarch.feature.emailVerification.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import co.solsatra.MainActivity
import co.solsatra.R
import co.solsatra.fragments.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRegisterSuccessfulBinding
import kotlinx.coroutines.launch
import transition.SlideTransition

@AndroidEntryPoint(BaseFragment::class)
class RegisterSuccessfulFragment : Hilt_RegisterSuccessfulFragment() {

    private var _binding: FragmentRegisterSuccessfulBinding? = null
    private val viewModel: RegisterSuccessfulViewModel by viewModels()

    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Enabled from creation, so back always leads to the main screen instead of popping this
     * fragment.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateToMain()
        }
    }

    private fun navigateToMain() {
        if (activity is MainActivity) {
            // Popping up to and including R.id.nav clears that back stack, so back from the target
            // cannot return here.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.nav, true)
                .build()

            findNavController().navigate(
                R.id.navigation_nearby_matchings,
                null,
                navOptions
            )
        } else {
            // With any other host activity, MainActivity is started with two boolean flags, and
            // the current activity is finished so back does not return to it.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(
                "skip_no_profile_pictures_dialog",
                true
            )
            intent.putExtra("skip_email_reminder_fragment", true)
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition(0, true)
        exitTransition = SlideTransition(0, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegisterSuccessfulBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)

        binding.continueButton.setOnClickListener {
            navigateToMain()
        }

        val dialogView = binding.noContentView
        dialogView.setTitle(R.string.register_success_email_verification_dialog_title)
        dialogView.setDrawable(R.drawable.check)
        dialogView.setBackgroundColorResource(R.color.quantum_white_100)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    showUiState(uiState)
                }
            }
        }
    }

    private fun showUiState(uiState: RegisterSuccessfulViewModel.RegisterUiState) {
        if (uiState.askUserToVerifyEmail) {
            (binding.noContentView).setText(R.string.register_success_email_verification_dialog_text)
        } else {
            (binding.noContentView).setText(R.string.register_success_dialog_text)
        }
    }
}
