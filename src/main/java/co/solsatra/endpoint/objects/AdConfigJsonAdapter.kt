/*
 * Converts AdConfig to and from a JSON object with six keys, some spelled differently from the
 * properties: active maps to isActive and firstAd to firstAdIndex. Each value type gets its own
 * delegate adapter from Moshi, and the two Int properties share one. fromJson records each key it
 * sees in a bit mask; with all six present it calls the constructor directly, otherwise it passes
 * the mask to a cached reflective constructor.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfig>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches 0 to 5
     * follow this order.
     */
    private val options = JsonReader.Options.of(
        "active",
        "view",
        "frequency",
        "firstAd",
        "order",
        "ads"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isActive"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "view"
    )

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "frequency"
    )

    private val adOrderAdapter = moshi.adapter<AdOrder>(
        AdOrder::class.java,
        emptySet(),
        "order"
    )

    /**
     * Built from a parameterized List<Ad> type so Moshi resolves the element adapter for Ad.
     */
    private val listOfAdAdapter = moshi.adapter<List<Ad>>(
        Types.newParameterizedType(
            List::class.java,
            Ad::class.java
        ),
        emptySet(),
        "ads"
    )

    /**
     * Resolved on first use of the reflective path and then reused; concurrent first calls just
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdConfig>? = null

    /**
     * Writes all six keys in a fixed order; a null value throws, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AdConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("active")
            booleanAdapter.toJson(
                writer,
                value_.isActive
            )
            writer.name("view")
            stringAdapter.toJson(
                writer,
                value_.view
            )
            writer.name("frequency")
            intAdapter.toJson(
                writer,
                value_.frequency
            )
            writer.name("firstAd")
            intAdapter.toJson(
                writer,
                value_.firstAdIndex
            )
            writer.name("order")
            adOrderAdapter.toJson(
                writer,
                value_.order
            )
            writer.name("ads")
            listOfAdAdapter.toJson(
                writer,
                value_.ads
            )
            writer.endObject()
        }
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(AdConfig)"

    override fun fromJson(reader: JsonReader): AdConfig {
        reader.beginObject()
        // The Boolean and Int locals start at false and 0 rather than null, so the reflective
        // constructor can receive them as primitives even when the key never appears.
        var isActive: Boolean? = false
        var view: String? = null
        var frequency: Int? = 0

        var firstAdIndex: Int? = 0
        var order: AdOrder? = null
        var ads: List<Ad>? = null
        // Each key clears one bit: active bit 0 (1), view bit 1 (2), frequency bit 2 (4), firstAd
        // bit 3 (8), order bit 4 (16), ads bit 5 (32).
        var mask: Int = -1

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and clearing its bit again changes
            // nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so skipName and skipValue
                    // drop the unknown key and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                        // A JSON null for any key throws JsonDataException naming the property
                        // first and the JSON key second, here isActive and active.
                        throw Util.unexpectedNull(
                            "isActive",
                            "active",
                            reader
                        )
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    view = stringAdapter.fromJson(reader)
                    if (view == null) {
                        throw Util.unexpectedNull(
                            "view",
                            "view",
                            reader
                        )
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    frequency = intAdapter.fromJson(reader)
                    if (frequency == null) {
                        throw Util.unexpectedNull(
                            "frequency",
                            "frequency",
                            reader
                        )
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    firstAdIndex = intAdapter.fromJson(reader)
                    if (firstAdIndex == null) {
                        throw Util.unexpectedNull(
                            "firstAdIndex",
                            "firstAd",
                            reader
                        )
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    order = adOrderAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull(
                            "order",
                            "order",
                            reader
                        )
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    ads = listOfAdAdapter.fromJson(reader)
                    if (ads == null) {
                        throw Util.unexpectedNull(
                            "ads",
                            "ads",
                            reader
                        )
                    }
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // With all six bits cleared, -1 becomes -64 (binary ...11000000), meaning every key was
        // read, so the casts and !! cannot fail.
        if (mask == -64) {
            return AdConfig(
                isActive = isActive!!,
                view = view as String,
                frequency = frequency!!,
                firstAdIndex = firstAdIndex!!,
                order = order as AdOrder,
                ads = ads as List<Ad>
            )
        } else {
            // For missing keys, e.g. no ads key leaves mask -32, this default-arguments
            // constructor takes the extra mask Int and a marker, and uses each parameter's default
            // where its bit is still set.
            return (this.constructorRef ?: AdConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                AdOrder::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }).newInstance(
                isActive,
                view,
                frequency,
                firstAdIndex,
                order,
                ads,
                mask,
                null
            )
        }
    }
}
