/*
 * Gives SetupActivity a Hilt-injected hook that binds the benchmark actions from TrackingUseCases
 * to the activity's Lifecycle.
 */
package co.solsatra.cleanarch.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import k8.TrackingUseCases
import javax.inject.Inject

@HiltViewModel
class SetupViewModel @Inject constructor(private val trackingUseCases: TrackingUseCases) : ViewModel() {
    fun attachLifecycle(lifecycle: Lifecycle) {
        trackingUseCases.getBenchmarkActions().attachToLifecycle(lifecycle)
    }
}
