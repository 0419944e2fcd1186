/*
 * Decides the consent variant from the cached app config, and fetches the config only when no
 * cached data exists.
 */
package usecases

import api.ApiPaths
import co.solsatra.cleanarch.domain.model.DataConsentAbTestVersion
import repository.AppRepository
import javax.inject.Inject

/**
 * Where to ask for the data consent: the variant of the app config's A/B test, Original (nowhere)
 * when the config names none or the user has answered already.
 */
class DataConsentAbTestUseCase @Inject constructor(private val appRepository: AppRepository) {

    suspend fun fetchVersion(): DataConsentAbTestVersion {
        // Checked first, so a user who has answered causes no config request.
        if (appRepository.isDataConsentGiven()) return DataConsentAbTestVersion.Original
        val config = appRepository.observeAppConfig().value.data ?: appRepository.fetchAppConfig().data
        val version = config?.getABTestVersion(ApiPaths.AB_TEST_DATA_CONSENT)
        // The config's version is matched against each entry's value, so an unknown version also
        // falls back to Original.
        return DataConsentAbTestVersion.entries.firstOrNull { it.value == version }
            ?: DataConsentAbTestVersion.Original
    }

    suspend operator fun invoke(): DataConsentAbTestVersion = fetchVersion()
}
