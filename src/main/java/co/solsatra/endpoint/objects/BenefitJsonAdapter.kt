/*
 * Reads and writes Benefit values as JSON objects through Moshi, where the JSON names key, active
 * and textRes feed the properties key, isActive and textRes. fromJson matches each name against a
 * fixed options table, reads the value with an adapter for its type and records arrivals in a bit
 * mask. That mask chooses between the plain constructor and a cached reflective one. toJson writes
 * the three names in the same order.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BenefitJsonAdapter(moshi: Moshi) : JsonAdapter<Benefit>() {

    /**
     * Default-arguments constructor of Benefit, looked up on the first object that lacks a
     * property and reused afterwards; volatile so a value stored by one thread is visible to
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<Benefit>? = null

    private val options = JsonReader.Options.of(
        "key",

        "active",

        "textRes"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "key")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isActive")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "textRes")

    /**
     * Capacity 29 is the exact output length: 21 for the prefix, 7 for Benefit and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Benefit").append(')') }

    override fun fromJson(reader: JsonReader): Benefit {
        var key: String? = null
        var isActive: Boolean? = false
        var textRes: Int? = 0
        // Starts with every bit set; reading key, active or textRes clears bit 0, 1 or 2. A
        // repeated name is read again and overwrites the value, and its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        // A JSON null is rejected rather than stored, and the error names both the
                        // property and the JSON name.
                        throw Util.unexpectedNull("key", "key",
                                reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive", "active",
                                reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    textRes = intAdapter.fromJson(reader)
                    if (textRes == null) {
                        throw Util.unexpectedNull("textRes", "textRes",
                                reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals ~7 only when all three bits were cleared. For {"key":"a"} the mask ends as
        // 0xFFFFFFFE, so the else branch runs. In this branch the casts cannot fail, because each
        // case throws on null before it clears its bit.
        if (mask0 == 0x00000007.inv()) {
            // All parameters present
            val localKey = key as String
            val localIsActive = isActive!!
            val localTextRes = textRes!!
            return Benefit(
                    key = localKey,
                    isActive = localIsActive,
                    textRes = localTextRes
            )
        } else {
            val localConstructorRef = constructorRef
            // Set bits in the mask tell Kotlin's default-arguments constructor which parameters to
            // take from their declared defaults, so the false and 0 placeholders are not used for
            // those; the trailing null fills the marker parameter.
            return (localConstructorRef ?: Benefit::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }).newInstance(
                key,
                isActive,
                textRes,
                mask0,
                null
            )
        }
    }

    /**
     * Nulls are refused here, so nullable values must go through a nullSafe wrapper first.
     */
    override fun toJson(writer: JsonWriter, value_: Benefit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("textRes")
        intAdapter.toJson(writer, value_.textRes)
        writer.endObject()
    }
}
