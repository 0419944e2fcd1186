/*
 * For users with a premium level below 5, waits one second when delayed is set, then passes the
 * premium flag to the view model.
 */
package co.solsatra

import co.solsatra.endpoint.objects.User

import kotlinx.coroutines.delay

class MainViewModelPremiumDelay(private val user: User, private val delayed: Boolean, private val model: MainViewModel, private val isPremium: Boolean) {
    suspend operator fun invoke() {
        if (user.premiumLevel < 5) {
            delay(if (this.delayed) 1000L else 0L)
            this.model.handlePremiumStatus(this.isPremium)
        }
    }
}
