/*
 * Stores the three consent choices in AppRepository as a set of key strings and reads them back as
 * a DataConsentSetting; a key in the set means granted.
 */
package u4

import repository.AppRepository
import javax.inject.Inject

/** The user's data consent: ad storage, ad user data and ad personalization, each granted or not. */
data class DataConsentSetting(val adStorage: Boolean, val adUserData: Boolean, val adPersonalization: Boolean)

/** What the data consent screens do. */
class DataConsentUseCases @Inject constructor(
    val getConsent: GetDataConsentUseCase,
    val setConsent: SetDataConsentUseCase
)

/** The stored consent; all granted while the user has not answered, as the screens preselect. */
class GetDataConsentUseCase @Inject constructor(private val appRepository: AppRepository) {

    fun execute(): DataConsentSetting {
        // No stored set gives all true, but a stored empty set gives all false.
        val granted = appRepository.getDataConsent() ?: return DataConsentSetting(true, true, true)
        return DataConsentSetting(AD_STORAGE in granted, AD_USER_DATA in granted, AD_PERSONALIZATION in granted)
    }
}

class SetDataConsentUseCase @Inject constructor(private val appRepository: AppRepository) {

    fun execute(storageChecked: Boolean, dataCollectionChecked: Boolean, advertisementChecked: Boolean) {
        // Example: with only storage checked, the stored set is {adStorage}, which
        // GetDataConsentUseCase reads back as (true, false, false).
        appRepository.setDataConsent(buildSet {
            if (storageChecked) add(AD_STORAGE)
            if (dataCollectionChecked) add(AD_USER_DATA)
            if (advertisementChecked) add(AD_PERSONALIZATION)
        })
    }
}

/**
 * The stored set holds these strings, so changing one keeps earlier saved choices from being
 * found.
 */
const val AD_STORAGE = "adStorage"
const val AD_USER_DATA = "adUserData"
const val AD_PERSONALIZATION = "adPersonalization"
