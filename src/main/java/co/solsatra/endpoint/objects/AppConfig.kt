/*
 * Holds the remote app configuration, with a default for every field so a payload missing any key
 * still gives a usable object. Each query method scans one list and returns the first entry
 * matching a name or type, usually only if it is active. The companion turns an A/B test version
 * into a premium navigation choice.
 */
package co.solsatra.endpoint.objects

import co.solsatra.Trigger
import co.solsatra.cleanarch.data.model.ProductType
import co.solsatra.cleanarch.data.model.SubscriptionConfig
import co.solsatra.cleanarch.domain.model.InAppPurchaseConfig
import co.solsatra.cleanarch.domain.model.InAppPurchaseType
import co.solsatra.cleanarch.domain.model.ViewKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfig(
    @Json(name = "ads") val adConfigs: List<AdConfig> = emptyList(),
    val infoBanner: AppConfigBanner = AppConfigBanner(),
    val premiumBanner: AppConfigBanner = AppConfigBanner(),
    @Json(name = "premiumSubscriptions") val subscriptions: List<SubscriptionConfig> = emptyList(),
    @Json(name = "inAppPurchases") val inAppPurchases: List<InAppPurchaseConfig> = emptyList(),
    val promoPremiumSubscriptionAvailableTimestamp: Long = 0,
    val promoPremiumSubscription: SubscriptionConfig? = SubscriptionConfig(
        true,
        false,
        "co.solsatra.v2.premium_6m",
        type = ProductType.Subscription
    ),
    val features: List<AppConfigFeature> = emptyList(),
    val tests: List<ABTest> = emptyList(),
    @Json(name = "emailVerificationSkippable") val isEmailVerificationSkippable: Boolean = false,
    val quota: List<Quota> = emptyList()
) {

    fun getABTestVersion(key: String): String? {
        return tests.find {
            it.name == key
        }?.version
    }

    /**
     * Both sides are lowercased, so view "Home" matches key value "home". Inactive entries are
     * skipped, and the first active match wins.
     */
    fun getActiveAdConfig(viewKey: ViewKey): AdConfig? {
        return adConfigs.find {
            it.view.lowercase() == viewKey.value.lowercase() && it.isActive
        }
    }

    /**
     * Returns 0 both for a name with no entry and for a name whose only entry is inactive.
     */
    fun getFeatureQuotaAmount(featureName: String) = quota.find { it.name == featureName && it.isActive }?.amount ?: 0

    /**
     * Falls back to a fixed active priority-boarding config when no active entry of that type
     * exists, so the result is never null.
     */
    fun getPriorityBoardingInAppPurchase(): InAppPurchaseConfig {
        return inAppPurchases.find { it.type == InAppPurchaseType.PRIORITY_BOARDING && it.isActive }
            ?: InAppPurchaseConfig(true, "co.solsatra.v1.priority_join", InAppPurchaseType.PRIORITY_BOARDING)
    }

    /**
     * Ignores isActive. A name with only an inactive entry is therefore not exempt, yet its quota
     * amount is 0.
     */
    fun isExemptedFromQuota(featureName: String) = quota.none { it.name == featureName }

    /**
     * Returns if feature is active. Case insensitive.
     */
    fun isFeatureActive(name: String): Boolean {
        return features.any { it.name.equals(name, true) && it.isActive }
    }

    fun getPriorityBoardingQuota(): Int = getFeatureQuotaAmount(FEATURE_PRIORITY_BOARDING)

    companion object {
        enum class PremiumNav { PROMOTION, OLD, NEW }

        private fun isAbTestPremiumPromotion(
            appConfig: AppConfig?
        ): Boolean {
            // A null config or a missing test gives null, which is not equal, so the result is
            // false.
            return appConfig?.getABTestVersion(AB_TEST_DEFAULT_PREMIUM_SCREEN) == "promotion"
        }

        fun navigateToPremium(
            appConfig: AppConfig?,
            trigger: Trigger
        ): PremiumNav {
            // Only the version "promotion" selects PROMOTION. Any other case, including a null
            // config, yields OLD.
            return if (isAbTestPremiumPromotion(appConfig)) PremiumNav.PROMOTION
            else PremiumNav.OLD
        }

        const val AB_TEST_DEFAULT_PREMIUM_SCREEN = "test_2024_05_default_premium_screen"
        const val FEATURE_ONLINE_STATUS = "online_status"
        const val FEATURE_PRIORITY_BOARDING = "iap_join_priority"
        const val FEATURE_CREATE_XXL_MATCHING = "matching_create_xxl"
        const val FEATURE_DISABLE_XXL_MATCHING_CHAT = "disable_xxl_matching_chat"
        const val FEATURE_DISABLE_MATCHING_CHAT = "disable_matching_chat"
        const val AB_TEST_MATCHING_DETAIL_TABS_SELECTION = "test_2023_06_matching_user_tab_default_selection"
    }
}
