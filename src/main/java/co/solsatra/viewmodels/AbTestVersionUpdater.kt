/*
 * Stores the A/B test version for one fixed test key from each collected app-config result in the
 * notification view model. A blank value is stored when the key is missing.
 */
package co.solsatra.viewmodels

import resource.AppConfigResult
import kotlinx.coroutines.flow.FlowCollector

class AbTestVersionUpdater(
    private val model: NotificationViewModel
) : FlowCollector<AppConfigResult> {
    override suspend fun emit(value: AppConfigResult) {
        updateAbTestVersion(value)
    }

    private fun updateAbTestVersion(result: AppConfigResult) {
        // A result with null data leaves the previous value unchanged.
        result.data?.let { appConfig ->
            model.abTestVersion = appConfig.getABTestVersion("test_2024_05_default_premium_screen")
                ?: ""
        }
    }
}
