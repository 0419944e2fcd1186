/*
 * Converts ABTest to and from a JSON object with the string keys name and version. fromJson
 * records which keys arrived in a bit mask and uses the plain constructor when both did, otherwise
 * a cached reflective constructor that also takes the mask.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ABTestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ABTest>() {

    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson
     * depend on that order.
     */
    private val options = JsonReader.Options.of(
        "name",
        "version"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Looked up on first use and then reused; concurrent first calls only repeat the lookup.
     */
    @Volatile // Fields that are lazily loaded.
    private var constructorRef: Constructor<ABTest>? = null

    override fun toJson(writer: JsonWriter, value_: ABTest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.name("version")
            stringAdapter.toJson(writer, value_.version)
            writer.endObject()
        }
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ABTest)"

    override fun fromJson(reader: JsonReader): ABTest {
        var name: String? = null
        var version: String? = null
        // Starts with every bit set; reading name clears bit 0 and reading version clears bit 1,
        // so both present gives -4 (binary ...11111100).
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so it is skipped along with
                    // its value and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        // An explicit JSON null is rejected with a JsonDataException naming the
                        // property and the JSON key.
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull(
                            "version",
                            "version",
                            reader
                        )
                    }
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -4) {
            return ABTest(name as String, version as String)
        } else {
            // Reached when a key was absent, e.g. only name present leaves mask -2; parameters
            // whose bit is still set take their Kotlin default.
            return (this.constructorRef ?: ABTest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }).newInstance(
                name,
                version,
                mask,
                null
            )
        }
    }
}
