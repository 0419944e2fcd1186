/*
 * Converts AppConfig to and from JSON with Moshi, using one delegate adapter per property type,
 * fetched once when the adapter is built. fromJson reads the object key by key, stores each value
 * in a local and clears that key's bit in mask0; a JSON null is rejected for every key except
 * promoPremiumSubscription. After endObject the mask decides how to build the result: the primary
 * constructor if all eleven keys were read, otherwise a cached reflective synthetic constructor
 * that fills in defaults for the missing ones. toJson writes the same eleven keys in the same
 * order, so its output reads back through fromJson.
 */
package co.solsatra.endpoint.objects

import co.solsatra.cleanarch.data.model.SubscriptionConfig
import co.solsatra.cleanarch.domain.model.InAppPurchaseConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AppConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppConfig>() {
    /**
     * The position in this list is the selectName index in fromJson. Three JSON keys differ from
     * their property names: ads is adConfigs, premiumSubscriptions is subscriptions,
     * emailVerificationSkippable is isEmailVerificationSkippable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ads",
        "infoBanner", "premiumBanner", "premiumSubscriptions", "inAppPurchases",
        "promoPremiumSubscriptionAvailableTimestamp", "promoPremiumSubscription", "features",
        "tests", "emailVerificationSkippable", "quota")

    private val listOfAdConfigAdapter: JsonAdapter<List<AdConfig>> =
        moshi.adapter<List<AdConfig>>(Types.newParameterizedType(List::class.java, AdConfig::class.java),
            emptySet(), "adConfigs")

    /**
     * One banner adapter serves both infoBanner and premiumBanner.
     */
    private val appConfigBannerAdapter: JsonAdapter<AppConfigBanner> =
        moshi.adapter<AppConfigBanner>(AppConfigBanner::class.java, emptySet(), "infoBanner")

    private val listOfSubscriptionConfigAdapter: JsonAdapter<List<SubscriptionConfig>> =
        moshi.adapter<List<SubscriptionConfig>>(Types.newParameterizedType(List::class.java,
            SubscriptionConfig::class.java), emptySet(), "subscriptions")

    private val listOfInAppPurchaseConfigAdapter: JsonAdapter<List<InAppPurchaseConfig>> =
        moshi.adapter<List<InAppPurchaseConfig>>(Types.newParameterizedType(List::class.java,
            InAppPurchaseConfig::class.java), emptySet(), "inAppPurchases")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "promoPremiumSubscriptionAvailableTimestamp")

    /**
     * This is the only delegate whose result is stored without a null check, so JSON null for
     * promoPremiumSubscription is kept as null.
     */
    private val nullableSubscriptionConfigAdapter: JsonAdapter<SubscriptionConfig?> =
        moshi.adapter<SubscriptionConfig>(SubscriptionConfig::class.java, emptySet(),
            "promoPremiumSubscription")

    private val listOfAppConfigFeatureAdapter: JsonAdapter<List<AppConfigFeature>> =
        moshi.adapter<List<AppConfigFeature>>(Types.newParameterizedType(List::class.java,
            AppConfigFeature::class.java), emptySet(), "features")

    private val listOfABTestAdapter: JsonAdapter<List<ABTest>> =
        moshi.adapter<List<ABTest>>(Types.newParameterizedType(List::class.java, ABTest::class.java),
            emptySet(), "tests")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isEmailVerificationSkippable")

    private val listOfQuotaAdapter: JsonAdapter<List<Quota>> =
        moshi.adapter<List<Quota>>(Types.newParameterizedType(List::class.java, Quota::class.java),
            emptySet(), "quota")

    /**
     * The constructor is looked up on first need; concurrent first calls may each store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AppConfig>? = null

    /**
     * The capacity 31 is the exact length of the string produced.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AppConfig").append(')') }

    override fun fromJson(reader: JsonReader): AppConfig {
        var adConfigs: List<AdConfig>? = null
        var infoBanner: AppConfigBanner? = null
        var premiumBanner: AppConfigBanner? = null
        var subscriptions: List<SubscriptionConfig>? = null
        var inAppPurchases: List<InAppPurchaseConfig>? = null
        // The 0L here and the false below are placeholders for primitive parameters of the
        // defaults constructor; newInstance cannot unbox null into them when the key is absent.
        var promoPremiumSubscriptionAvailableTimestamp: Long? = 0L
        var promoPremiumSubscription: SubscriptionConfig? = null
        var features: List<AppConfigFeature>? = null
        var tests: List<ABTest>? = null
        var isEmailVerificationSkippable: Boolean? = false
        var quota: List<Quota>? = null
        // Bit n, for n from 0 to 10, stays set until the key at index n of options has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and replaces the earlier value; its bit is already
            // clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and the value must both be skipped so the reader stays on the next
                    // name.
                    reader.skipValue()
                }
                0 -> {
                    adConfigs = listOfAdConfigAdapter.fromJson(reader)
                    // An explicit JSON null in a non-null slot ends parsing with an exception
                    // naming adConfigs and the JSON key ads; the other non-null keys below follow
                    // the same pattern.
                    if (adConfigs == null) {
                        throw Util.unexpectedNull("adConfigs",
                            "ads", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    infoBanner = appConfigBannerAdapter.fromJson(reader)
                    if (infoBanner == null) {
                        throw Util.unexpectedNull("infoBanner",
                            "infoBanner", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    premiumBanner = appConfigBannerAdapter.fromJson(reader)
                    if (premiumBanner == null) {
                        throw Util.unexpectedNull("premiumBanner",
                            "premiumBanner", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    subscriptions = listOfSubscriptionConfigAdapter.fromJson(reader)
                    if (subscriptions == null) {
                        throw Util.unexpectedNull("subscriptions",
                            "premiumSubscriptions", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    inAppPurchases = listOfInAppPurchaseConfigAdapter.fromJson(reader)
                    if (inAppPurchases == null) {
                        throw Util.unexpectedNull("inAppPurchases",
                            "inAppPurchases", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    promoPremiumSubscriptionAvailableTimestamp = longAdapter.fromJson(reader)
                    if (promoPremiumSubscriptionAvailableTimestamp == null) {
                        throw Util.unexpectedNull("promoPremiumSubscriptionAvailableTimestamp",
                            "promoPremiumSubscriptionAvailableTimestamp", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    promoPremiumSubscription = nullableSubscriptionConfigAdapter.fromJson(reader)
                    // The bit is cleared even for null, so an explicit null replaces the
                    // constructor default rather than falling back to it.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    features = listOfAppConfigFeatureAdapter.fromJson(reader)
                    if (features == null) {
                        throw Util.unexpectedNull("features",
                            "features", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    tests = listOfABTestAdapter.fromJson(reader)
                    if (tests == null) {
                        throw Util.unexpectedNull("tests",
                            "tests", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    isEmailVerificationSkippable = booleanAdapter.fromJson(reader)
                    if (isEmailVerificationSkippable == null) {
                        throw Util.unexpectedNull("isEmailVerificationSkippable",
                            "emailVerificationSkippable", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    quota = listOfQuotaAdapter.fromJson(reader)
                    if (quota == null) {
                        throw Util.unexpectedNull("quota",
                            "quota", reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the low 11 bits cleared, meaning every key was read. Example: a payload
        // without quota leaves bit 10 set, so mask0 is -1024 and the reflective path runs. The
        // synthetic constructor then uses the Kotlin default for quota and ignores the null passed
        // for it. Types are listed in primary-constructor order, followed by the int mask and the
        // marker.
        return if (mask0 == -2048) {
            // All parameters of the primary constructor are set
            @Suppress("UNCHECKED_CAST")
            AppConfig(
                adConfigs = adConfigs as List<AdConfig>,
                infoBanner = infoBanner as AppConfigBanner,
                premiumBanner = premiumBanner as AppConfigBanner,
                subscriptions = subscriptions as List<SubscriptionConfig>,
                inAppPurchases = inAppPurchases as List<InAppPurchaseConfig>,
                promoPremiumSubscriptionAvailableTimestamp = promoPremiumSubscriptionAvailableTimestamp!!,
                promoPremiumSubscription = promoPremiumSubscription,
                features = features as List<AppConfigFeature>,
                tests = tests as List<ABTest>,
                isEmailVerificationSkippable = isEmailVerificationSkippable!!,
                quota = quota as List<Quota>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            (constructorRef ?:
            AppConfig::class.java.getDeclaredConstructor(kotlin.collections.List::class.java,
                co.solsatra.endpoint.objects.AppConfigBanner::class.java,
                co.solsatra.endpoint.objects.AppConfigBanner::class.java,
                kotlin.collections.List::class.java, kotlin.collections.List::class.java,
                kotlin.Long::class.javaPrimitiveType,
                co.solsatra.cleanarch.data.model.SubscriptionConfig::class.java,
                kotlin.collections.List::class.java, kotlin.collections.List::class.java,
                kotlin.Boolean::class.javaPrimitiveType, kotlin.collections.List::class.java,
                kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }).newInstance(adConfigs, infoBanner,
                    premiumBanner, subscriptions, inAppPurchases, promoPremiumSubscriptionAvailableTimestamp,
                    promoPremiumSubscription, features, tests, isEmailVerificationSkippable, quota,
                    mask0, null)
        }
    }

    /**
     * A null AppConfig throws instead of writing JSON null. Every key is written each time, in
     * options order, including promoPremiumSubscription when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: AppConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        listOfAdConfigAdapter.toJson(writer, value_.adConfigs)
        writer.name("infoBanner")
        appConfigBannerAdapter.toJson(writer, value_.infoBanner)
        writer.name("premiumBanner")
        appConfigBannerAdapter.toJson(writer, value_.premiumBanner)
        writer.name("premiumSubscriptions")
        listOfSubscriptionConfigAdapter.toJson(writer, value_.subscriptions)
        writer.name("inAppPurchases")
        listOfInAppPurchaseConfigAdapter.toJson(writer, value_.inAppPurchases)
        writer.name("promoPremiumSubscriptionAvailableTimestamp")
        longAdapter.toJson(writer, value_.promoPremiumSubscriptionAvailableTimestamp)
        writer.name("promoPremiumSubscription")
        // The value may be null here and is passed to the nullable adapter unchanged.
        nullableSubscriptionConfigAdapter.toJson(writer, value_.promoPremiumSubscription)
        writer.name("features")
        listOfAppConfigFeatureAdapter.toJson(writer, value_.features)
        writer.name("tests")
        listOfABTestAdapter.toJson(writer, value_.tests)
        writer.name("emailVerificationSkippable")
        booleanAdapter.toJson(writer, value_.isEmailVerificationSkippable)
        writer.name("quota")
        listOfQuotaAdapter.toJson(writer, value_.quota)
        writer.endObject()
    }
}
