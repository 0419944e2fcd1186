/*
 * Callable action sending ProfileSync a request event that carries the profile repository.
 */
package co.solsatra

import profile.ProfileRepository
import profilesync.ProfileSync

class ProfileSyncAction(private val repository: ProfileRepository) {
    suspend operator fun invoke() {
        ProfileSync.sync(ProfileSync.Event.Request(repository))
    }
}
