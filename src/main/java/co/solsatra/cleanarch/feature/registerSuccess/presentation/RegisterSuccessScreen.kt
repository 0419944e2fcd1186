/*
 * Draws the post-registration screen in Compose and reports Continue through onEvent. It finds the
 * view model through the view tree's ViewModelStoreOwner and collects its uiState.
 * askUserToVerifyEmail picks which welcome text appears, and the host decides where Continue
 * leads.
 */
package co.solsatra.cleanarch.feature.registerSuccess.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import co.solsatra.R

/** What the register success screen asks its host to do. */
sealed class RegisterSuccessScreenNavigationEvent {
    data object Continue : RegisterSuccessScreenNavigationEvent()
}

/**
 * The screen after a registration: welcomes the user, asks to confirm the email while it is not
 * verified, and moves on with Continue. Its view model comes from the hosting fragment's factory.
 */
@Composable
fun RegisterSuccessScreen(onEvent: (RegisterSuccessScreenNavigationEvent) -> Unit) {
    // This throws if the compose view has no ViewModelStoreOwner in its tree, so the screen must
    // be hosted where one is set.
    val owner = LocalView.current.findViewTreeViewModelStoreOwner()!!
    // Keyed on the owner, remember looks the view model up once per owner rather than on every
    // recomposition.
    val viewModel = remember(owner) { ViewModelProvider(owner)[RegisterSuccessViewModel::class.java] }
    // collectAsState recomposes the screen on each new UI state.
    val uiState by viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so it carries no content description.
        Image(painter = painterResource(R.drawable.check), contentDescription = null)
        // While the email is unverified, the screen asks the user to confirm it instead of showing
        // the plain welcome.
        if (uiState.askUserToVerifyEmail) {
            BasicText(stringResource(R.string.register_success_email_verification_dialog_title))
            BasicText(stringResource(R.string.register_success_email_verification_dialog_text))
        } else {
            BasicText(stringResource(R.string.register_success_dialog_title))
            BasicText(stringResource(R.string.register_success_dialog_text))
        }
        BasicText(
            stringResource(R.string.general_next),
            modifier = Modifier
                .clickable { onEvent(RegisterSuccessScreenNavigationEvent.Continue) }
                .padding(16.dp)
        )
    }
}
