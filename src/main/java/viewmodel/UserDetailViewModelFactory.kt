/*
 * The caller supplies userId and trigger for each profile. These must match the assisted
 * parameters of UserDetailViewModel's constructor.
 */
package viewmodel

import co.solsatra.Trigger
import co.solsatra.cleanarch.feature.userDetail.presentation.UserDetailViewModel
import dagger.assisted.AssistedFactory

/** Creates the profile's view model for one user, with the rest injected by Hilt. */
@AssistedFactory
interface UserDetailViewModelFactory {
    fun create(userId: Long, trigger: Trigger): UserDetailViewModel
}
