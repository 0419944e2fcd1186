package co.solsatra.cleanarch.feature.createEdit.presentation

import co.solsatra.endpoint.objects.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import resource.Resource

internal class AppConfigCollector(
    private val model: CreateEditMatchingViewModel,
) : FlowCollector<Resource<AppConfig>> {

    override suspend fun emit(value: Resource<AppConfig>) {
        // Emissions without data are ignored, keeping the previous XXL flags and quota.
        val config = value.data ?: return;

        val created = model.mutableState.value.mode;
        // An edited matching with more than 12 users is always treated as XXL
        val showXxl = when (created) {
            is CreateEditMatchingViewModel.Mode.Edit -> {
                // details.maxUsers takes precedence over the matching's own maxUsers; 13 users
                // gives true, 12 gives false.
                val max = (created.matching.details?.maxUsers ?: created.matching.maxUsers) > 12;
                max || config.isFeatureActive("matching_create_xxl");
            }

            else -> config.isFeatureActive("matching_create_xxl");
        };
        // Same rule as showXxl: an edited matching above 12 users counts as exempt whatever the
        // quota config says.
        val exempt = when (created) {
            is CreateEditMatchingViewModel.Mode.Edit -> {
                val max = (created.matching.details?.maxUsers ?: created.matching.maxUsers) > 12;
                max || config.isExemptedFromQuota("matching_create_xxl");
            }

            else -> config.isExemptedFromQuota("matching_create_xxl");
        };

        // The mode read above may be stale if another update ran in between; only the three config
        // fields are written here.
        model.mutableState.update {
            it.copy(
                showXxlMatchingSize = showXxl,
                remainingXxlQuota = config.getFeatureQuotaAmount("matching_create_xxl"),
                isExemptedFromXxlQuota = exempt
            );
        };
    }
}
