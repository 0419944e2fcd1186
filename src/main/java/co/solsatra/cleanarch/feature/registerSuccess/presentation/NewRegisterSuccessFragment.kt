/*
 * Shows the registration-success screen as a Compose view inside a fragment and sends both its
 * Continue event and the system back button to the same forward navigation. onCreateView hosts
 * RegisterSuccessScreen in AppTheme and maps its events. onViewCreated registers the back
 * callback. Both paths end in navigateToNextScreen, which opens onboarding.
 */
package co.solsatra.cleanarch.feature.registerSuccess.presentation

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.solsatra.R
import dagger.hilt.android.AndroidEntryPoint
import transition.SlideTransition
import unnamed.AppTheme

@AndroidEntryPoint(Fragment::class)
class NewRegisterSuccessFragment : Hilt_NewRegisterSuccessFragment() {

    /**
     * Enabled from construction, so back from this screen never returns to the previous
     * destination and moves forward instead.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateToNextScreen()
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
    ) = ComposeView(requireContext()).apply {
        // Ties the composition's lifetime to the fragment's view rather than the fragment, so it
        // is released when the view is destroyed while the fragment stays on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                val onEvent = { event: RegisterSuccessScreenNavigationEvent ->
                    when (event) {
                        is RegisterSuccessScreenNavigationEvent.Continue -> navigateToNextScreen()
                    }
                }
                RegisterSuccessScreen(
                  onEvent = onEvent,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not registered twice when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun navigateToNextScreen() {
        // popUpTo receptionFragment with inclusive true removes that destination and everything
        // above it, so back from onboarding cannot reach this screen or reception.
        val options = NavOptions.Builder()
          .setPopUpTo(R.id.receptionFragment, true)
          .build()
        findNavController().navigate(R.id.newOnboardingFragment, null, options)
    }
}
