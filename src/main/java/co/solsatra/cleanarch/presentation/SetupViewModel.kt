package co.solsatra.cleanarch.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import k8.TrackingUseCases

class SetupViewModel(private val trackingUseCases: TrackingUseCases) : ViewModel() {
    fun attachLifecycle(lifecycle: Lifecycle) {
        // Tracking is attached to the given lifecycle, not the view model's own scope.
        trackingUseCases.getBenchmarkActions().attachToLifecycle(lifecycle)
    }
}
