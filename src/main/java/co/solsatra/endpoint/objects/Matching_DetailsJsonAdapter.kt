/*
 * Converts Matching.Details, four integer counters, to and from a JSON object through one shared
 * Int adapter. fromJson clears a mask bit for each counter it reads. It builds the object directly
 * when all four counters were present. Otherwise it uses the cached defaults constructor, found
 * through reflection, which fills in the missing counters.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Matching_DetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Matching.Details>() {
    /**
     * Each name's position is both its selectName index and its mask bit: joinedUsers 0, maxUsers
     * 1, remainingUsers 2, invitedUsers 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("joinedUsers", "maxUsers",
            "remainingUsers", "invitedUsers")

    /**
     * One Int adapter serves all four counters; the name argument only labels it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "joinedUsers")

    /**
     * Filled on the first fromJson call that misses a counter, then reused; volatile publishes the
     * cached reference to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Matching.Details>? = null

    override fun toJson(writer: JsonWriter, value_: Matching.Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("joinedUsers")
        intAdapter.toJson(writer, value_.joinedUsers)
        writer.name("maxUsers")
        intAdapter.toJson(writer, value_.maxUsers)
        writer.name("remainingUsers")
        intAdapter.toJson(writer, value_.remainingUsers)
        writer.name("invitedUsers")
        intAdapter.toJson(writer, value_.invitedUsers)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Matching.Details {
        // The zeros are placeholders for absent keys; the defaults constructor ignores them while
        // the matching mask bit is still set.
        var joinedUsers: Int? = 0
        var maxUsers: Int? = 0
        var remainingUsers: Int? = 0
        var invitedUsers: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of falling back to the default; only an absent
                    // key leads to the default.
                    joinedUsers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinedUsers", "joinedUsers", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    maxUsers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxUsers", "maxUsers", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    remainingUsers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainingUsers", "remainingUsers", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    invitedUsers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invitedUsers", "invitedUsers", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared, so every counter was in the JSON.
        // Example: {"joinedUsers":2,"maxUsers":5} gives mask0 0xfffffffc, so the reflective branch
        // runs and remainingUsers and invitedUsers take their declared defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with reflection default values are present.
            return Matching.Details(
                    joinedUsers = joinedUsers!!,
                    maxUsers = maxUsers!!,
                    remainingUsers = remainingUsers!!,
                    invitedUsers = invitedUsers!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which applies the default values.
            val constructorRef = this.constructorRef ?:
                Matching.Details::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the four counters, then the mask, then a null marker whose only
            // role is to match this constructor's signature.
            return constructorRef.newInstance(
                joinedUsers,
                maxUsers,
                remainingUsers,
                invitedUsers,
                mask0,
                null
            )
        }
    }

    /**
     * 38 is the exact result length: 21 for the prefix, 16 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("Matching.Details").append(')')
        }
    }
}
