/*
 * Picks the onboarding flow variant from the app config already held in memory. It matches the
 * test's version string against each entry's value.
 */
package usecases

import api.ApiPaths
import co.solsatra.cleanarch.domain.model.OnboardingFlowAbTestVersion
import repository.AppRepository
import javax.inject.Inject

/**
 * The onboarding flow variant of the loaded app config's A/B test; ORIGINAL when it names none.
 */
class OnboardingFlowAbTestUseCase @Inject constructor(private val appRepository: AppRepository) {

    operator fun invoke(): OnboardingFlowAbTestVersion {
        // Reads the config held right now without loading it; when no config is held, the version
        // is null.
        val version = appRepository.observeAppConfig().value.data?.getABTestVersion(ApiPaths.AB_TEST_ONBOARDING_FLOW)
        return OnboardingFlowAbTestVersion.entries.firstOrNull { it.value == version }
            ?: OnboardingFlowAbTestVersion.ORIGINAL
    }
}
