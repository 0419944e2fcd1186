/*
 * Converts SubscriptionConfig to and from JSON with Moshi, using one delegate adapter per field
 * type, each built once from the Moshi instance passed in. fromJson accepts keys in any order and
 * ignores unknown ones. It records in a bitmask which of the eight JSON-backed parameters it saw.
 * When all eight are present it calls the constructor directly; otherwise it finds the synthetic
 * defaults constructor once by reflection, caches it, and passes it the mask so absent parameters
 * take their declared defaults. The transient runtime fields are never read or written here, and
 * toJson writes all eight keys.
 */
package co.solsatra.cleanarch.data.model

import billing.ProductNames
import co.solsatra.endpoint.objects.Benefit
import com.android.billingclient.api.ProductDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionConfig>() {
    /**
     * The index of each name here is the case number selectName returns in fromJson and also the
     * bit cleared in the mask, so reordering names would route values to the wrong parameter and
     * bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active",
            "preselected", "productId", "googleV2ProductId", "googleV2BasePlanId",
            "googleV2OfferId", "type", "benefits")

    /**
     * A single instance serves both active and preselected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isActive")

    /**
     * A single instance serves all four string fields, not just productId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    private val productTypeAdapter: JsonAdapter<ProductType> = moshi.adapter(ProductType::class.java, emptySet(),
            "type")

    private val listOfBenefitAdapter: JsonAdapter<List<Benefit>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Benefit::class.java), emptySet(), "benefits")

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * lookup, and each thread stores an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionConfig>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SubscriptionConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionConfig {
        // Booleans start false, but that value only counts when reading the key has cleared their
        // mask bit; otherwise the defaults constructor substitutes the declared default.
        var isActive: Boolean? = false
        var isPreselected: Boolean? = false
        var productId: String? = null
        var googleProductId: String? = null
        var googleBasePlanId: String? = null
        var googleOfferId: String? = null
        var type: ProductType? = null
        var benefits: List<Benefit>? = null
        // All 32 bits start set, and each parsed key clears its own bit, so any set bit among the
        // low eight marks an absent parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, consume both the name and its value so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, because
                    // the Kotlin parameter is non-null.
                    isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
                            "active", reader)
                    // Clears bit 0, matching option index 0; each case below clears the bit equal
                    // to its own index.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    isPreselected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPreselected",
                            "preselected", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    productId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productId", "productId", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    googleProductId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("googleProductId", "googleV2ProductId", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    googleBasePlanId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("googleBasePlanId", "googleV2BasePlanId", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    googleOfferId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("googleOfferId", "googleV2OfferId", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    type = productTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    benefits = listOfBenefitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("benefits",
                            "benefits", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // Example: with all eight keys present, bits 0-7 are cleared, leaving 0xFFFFFF00 and the
        // direct path; if only productId is missing, bit 2 stays set, giving 0xFFFFFF04 and the
        // reflective path.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SubscriptionConfig(
                isActive = isActive!!,
                isPreselected = isPreselected!!,
                productId = productId as String,
                googleProductId = googleProductId as String,
                googleBasePlanId = googleBasePlanId as String,
                googleOfferId = googleOfferId as String,
                type = type as ProductType,
                benefits = benefits as List<Benefit>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor as there is at least one
            // absent parameter that has a default value
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SubscriptionConfig> = this.constructorRef ?:
                    SubscriptionConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!, String::class.java, String::class.java,
                            String::class.java, String::class.java, ProductType::class.java,
                            List::class.java, ProductDetails::class.java, String::class.java, Double::class.javaObjectType,
                            Double::class.javaObjectType, String::class.java, ProductNames.DisplayPeriod::class.java,
                            Boolean::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The looked-up parameter types must match the data class's sixteen parameters in
            // order, followed by the int mask and the marker. Mask bits 8-15 are still set, so the
            // synthetic constructor ignores the placeholder null and false passed for the
            // transient slots and applies their declared defaults instead.
            return localConstructor.newInstance(
                isActive,
                isPreselected,
                productId,
                googleProductId,
                googleBasePlanId,
                googleOfferId,
                type,
                benefits,
                null, // productDetails
                null, // offerToken
                null, // monthlyPrice
                null, // totalPrice
                null, // currencyCode
                null, // displayPeriod
                false, // hasFreeTrial
                null, // freeTrialDuration
                mask0,
                null // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it equals its default, so output never lacks a key and
        // reading it back always takes the direct-constructor path.
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("preselected")
        booleanAdapter.toJson(writer, value_.isPreselected)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("googleV2ProductId")
        stringAdapter.toJson(writer, value_.googleProductId)
        writer.name("googleV2BasePlanId")
        stringAdapter.toJson(writer, value_.googleBasePlanId)
        writer.name("googleV2OfferId")
        stringAdapter.toJson(writer, value_.googleOfferId)
        writer.name("type")
        productTypeAdapter.toJson(writer, value_.type)
        writer.name("benefits")
        listOfBenefitAdapter.toJson(writer, value_.benefits)
        writer.endObject()
    }
}
