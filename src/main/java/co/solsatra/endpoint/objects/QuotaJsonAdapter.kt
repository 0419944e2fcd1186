/*
 * Reads and writes Quota as a JSON object with keys name, amount and active, the last mapping to
 * isActive. fromJson records which keys were seen in a bitmask and calls the ordinary constructor
 * only when all three appeared; otherwise the Kotlin defaults constructor fills the missing ones.
 * That constructor is looked up reflectively once and cached.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class QuotaJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Quota>() {

    /**
     * Index order matches the when branches and the mask bits: name 0, amount 1, active 2.
     */
    private val options = JsonReader.Options.of("name", "amount", "active")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "amount")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
            "isActive")

    @Volatile
    private var constructorRef: Constructor<Quota>? = null

    override fun toString() = buildString(27) {
        append("GeneratedJsonAdapter(").append("Quota").append(')')
    }

    override fun fromJson(reader: JsonReader): Quota? {
        var name: String? = null
        // These starting values only reach Quota when the matching bit was cleared; otherwise the
        // defaults constructor substitutes its own.
        var amount: Int? = 0
        var isActive: Boolean? = false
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
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                            reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    amount = intAdapter.fromJson(reader) ?: throw unexpectedNull("amount",
                            "amount", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // A JSON null is rejected; the error names the property isActive and the JSON
                    // key active.
                    isActive = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isActive",
                            "active", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // All of bits 0 to 2 cleared. Example: {"name":"x","amount":3} leaves bit 2 set
        // (0xfffffffc), so the reflective branch runs and isActive defaults to false.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are present.
            @Suppress("UNCHECKED_CAST")
            return Quota(
                    name = name!!,
                    amount = amount!!,
                    isActive = isActive!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            Quota::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).
                    also { this.constructorRef = it }

            // The trailing mask tells the defaults constructor which parameters to default; null
            // fills the marker parameter.
            return localConstructor.newInstance(
                    name,
                    amount,
                    isActive,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Quota?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are always written, isActive under active so the reader accepts its own
        // output.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("amount")
        intAdapter.toJson(writer, value.amount)

        writer.name("active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.endObject()
    }
}
