/*
 * Turns each current-user response into the e-mail verification flag of the register-success
 * state.
 */
package co.solsatra.cleanarch.feature.emailVerification.presentation

import co.solsatra.endpoint.objects.User
import resource.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class UserStateCollector(
    private val uiStateMutable: MutableStateFlow<RegisterSuccessfulViewModel.RegisterUiState>,
) : FlowCollector<Response> {
    /**
     * If data is null, the state stays as it was. If data is non-null but not a User, the cast
     * throws.
     */
    override suspend fun emit(value: Response) {
        (value.data as User?)
            ?.let { currentUser ->
                uiStateMutable.update {
                    // For example, an unverified user in segment 65 gets true, while segment 66 or
                    // a verified user gets false.
                    it.copy(
                        // Users from segment 66 on are not asked to verify their e-mail.
                        askUserToVerifyEmail = !currentUser.isEmailVerified && currentUser.segmentNumber < 66,
                    )
                }
            }
    }
}
