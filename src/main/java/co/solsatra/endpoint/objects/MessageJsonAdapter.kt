/*
 * Converts Message objects to and from JSON objects with Moshi, where three JSON keys differ from
 * the property names: user holds sender, toUser holds receiver and toMatching holds
 * receivingMatching. toJson writes all eight keys in a fixed order. fromJson accepts them in any
 * order, leaves the four nullable references null when absent, and clears a mask bit for each
 * defaulted property it sees. When id, text, timestamp and type all appeared, it calls the
 * constructor directly; otherwise it uses the reflective defaults constructor, cached in
 * constructorRef after the first lookup.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message>() {
    /**
     * Each name's position is the selectName index used in fromJson; note that index 1 is user,
     * which fills sender.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user",
            "toUser", "toMatching", "text", "timestamp", "picture", "type")

    /**
     * Shared by id and timestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Shared by sender and receiver; a null value is kept as null when reading and passed through
     * when writing.
     */
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
            emptySet(), "sender")

    private val nullableMatchingAdapter: JsonAdapter<Matching?> =
            moshi.adapter(Matching::class.java, emptySet(), "receivingMatching")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "text")

    private val nullablePictureAdapter: JsonAdapter<Picture?> =
            moshi.adapter(Picture::class.java, emptySet(), "picture")

    /**
     * Set on the first fromJson call that misses a defaulted key; volatile publishes the cached
     * constructor to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Message>? = null

    override fun toJson(writer: JsonWriter, value_: Message?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id") 
        longAdapter.toJson(writer, value_.id)
        writer.name("user") 
        // The JSON key user carries the sender property, so renaming either one must be mirrored
        // in options and in fromJson.
        nullableUserAdapter.toJson(writer, value_.sender)
        writer.name("toUser") 
        nullableUserAdapter.toJson(writer, value_.receiver)
        writer.name("toMatching") 
        nullableMatchingAdapter.toJson(writer, value_.receivingMatching)
        writer.name("text") 
        stringAdapter.toJson(writer, value_.text)
        writer.name("timestamp") 
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("picture") 
        nullablePictureAdapter.toJson(writer, value_.picture)
        writer.name("type") 
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Message {
        // id and timestamp start at 0L so the reflective constructor gets a primitive value even
        // when the key is absent; the still-set mask bit then makes it use the default.
        var id: Long? = 0L
        var sender: User? = null
        var receiver: User? = null
        var receivingMatching: Matching? = null
        var text: String? = null
        var timestamp: Long? = 0L
        var picture: Picture? = null
        var type: String? = null
        // Bits cleared on read are id 0, text 4, timestamp 5 and type 7; bits 1, 2, 3 and 6 of the
        // nullable references stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // An absent or null user leaves sender null; none of the four nullable
                    // references is checked for presence.
                    sender = nullableUserAdapter.fromJson(reader)
                }
                2 -> {
                    receiver = nullableUserAdapter.fromJson(reader)
                }
                3 -> {
                    receivingMatching = nullableMatchingAdapter.fromJson(reader)
                }
                4 -> {
                    // text and type reject a JSON null even though they have defaults; only an
                    // absent key falls back to the default.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    picture = nullablePictureAdapter.fromJson(reader)
                }
                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x4e keeps only bits 1, 2, 3 and 6, so equality requires id, text, timestamp and type
        // all present. Example: JSON without text leaves bit 4 set, giving 0xffffff5e, and the
        // reflective branch runs.
        if (mask0 == 0xffffff4e.toInt()) {
            // All parameters with reflection default values are present.
            return Message(
                    id = id!!,
                    sender = sender,
                    receiver = receiver,
                    receivingMatching = receivingMatching,
                    text = text!!,
                    timestamp = timestamp!!,
                    picture = picture,
                    type = type!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which applies the default values.
            val constructorRef = this.constructorRef ?:
                Message::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, User::class.java, User::class.java,
                        Matching::class.java, String::class.java, Long::class.javaPrimitiveType,
                        Picture::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor list. text or type is null
            // here only when its bit is set, so the constructor replaces it with the default.
            return constructorRef.newInstance(
                id ?: 0L,
                sender,
                receiver,
                receivingMatching,
                text,
                timestamp ?: 0L,
                picture,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * 29 is the exact length: 21 for the prefix, 7 for Message and 1 for the parenthesis.
     */
    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Message").append(')')
        }
    }
}
