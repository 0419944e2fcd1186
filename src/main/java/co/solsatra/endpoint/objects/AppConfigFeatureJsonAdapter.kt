/*
 * Converts AppConfigFeature to and from JSON with Moshi. fromJson reads the object once, hands
 * each known key to a String or Boolean adapter and clears one bit of mask0 per key seen. The
 * final mask chooses between the plain constructor and a cached reflective defaults constructor.
 * toJson writes both keys in a fixed order.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AppConfigFeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppConfigFeature>() {
    /**
     * The position in this list is the index selectName returns: 0 for name, 1 for active.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "active")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isActive")

    /**
     * The constructor is looked up on first need; concurrent first calls may each store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AppConfigFeature>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AppConfigFeature").append(')') }

    override fun fromJson(reader: JsonReader): AppConfigFeature {
        var name: String? = null
        // Starts as false, not null, because the defaults constructor takes a primitive boolean
        // that cannot receive null when the key is absent.
        var isActive: Boolean? = false
        // All bits start set; bit 0 stands for name and bit 1 for active, each cleared once its
        // key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than defaulted; the thrown
                    // exception names both the property and the JSON key.
                    if (name == null) {
                        throw Util.unexpectedNull("name",
                            "name", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive",
                            "active", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read. Example: with only name
        // present, mask0 is -2, bit 1 stays set, and the synthetic constructor uses the Kotlin
        // default for isActive.
        return if (mask0 == -4) {
            // All parameters of the primary constructor are set
            @Suppress("UNCHECKED_CAST")
            AppConfigFeature(
                name = name as String,
                isActive = isActive!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            (constructorRef ?:
            AppConfigFeature::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.Boolean::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
                .newInstance(name, isActive, mask0, null)
        }
    }

    /**
     * Both keys are written every time, even at default values.
     */
    override fun toJson(writer: JsonWriter, value_: AppConfigFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }
}
