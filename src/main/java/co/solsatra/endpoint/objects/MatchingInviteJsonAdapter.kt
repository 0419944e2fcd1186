/*
 * Converts MatchingInvite objects to and from JSON objects with Moshi, handing each property to a
 * Moshi adapter obtained once in the constructor. toJson writes all eight keys in a fixed order.
 * fromJson accepts the keys in any order, stores them in local variables, and clears one bit in a
 * mask for each property that has a default. When all five of those properties appeared, it calls
 * the constructor directly. Otherwise it calls the Kotlin defaults constructor through reflection;
 * that constructor is looked up on first use and then cached.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MatchingInviteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatchingInvite>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * these names changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "matching",
            "user", "inviteUser", "timestamp", "type", "status", "unlocked")

    /**
     * This one adapter serves both id and timestamp; the last argument only names the property for
     * Moshi's error reporting.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val matchingAdapter: JsonAdapter<Matching> = moshi.adapter(Matching::class.java,
            emptySet(), "matching")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java,
            emptySet(), "user")

    /**
     * Same User type as userAdapter, but inviteUser may be null, so fromJson keeps a null result
     * instead of throwing.
     */
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
            emptySet(), "inviteUser")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isUnlocked")

    /**
     * Looked up on the first fromJson call that lacks a defaulted key and reused afterwards.
     * Volatile makes the stored reference visible to other threads; racing threads may each look
     * it up, and they get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MatchingInvite>? = null

    override fun toJson(writer: JsonWriter, value_: MatchingInvite?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("matching")
        matchingAdapter.toJson(writer, value_.matching)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("inviteUser")
        // A null inviteUser goes through the nullable adapter to the writer, whose null settings
        // decide whether the key appears.
        nullableUserAdapter.toJson(writer, value_.inviteUser)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("unlocked")
        booleanAdapter.toJson(writer, value_.isUnlocked)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MatchingInvite {
        // Primitive slots start at zero so the reflective constructor always receives a value; for
        // an absent key the still-set mask bit makes the constructor use its default instead.
        var id: Long? = 0L
        var matching: Matching? = null
        var user: User? = null
        var inviteUser: User? = null
        var timestamp: Long? = 0L
        var type: String? = null
        var status: String? = null
        var unlocked: Boolean? = false
        // All 32 bits start set. Reading a defaulted property clears the bit at its parameter
        // position: id 0, timestamp 4, type 5, status 6, unlocked 7. Bits 1 to 3 are never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this non-null property throws through Util.unexpectedNull
                    // rather than being stored; a repeated key simply overwrites the earlier
                    // value.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    matching = matchingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matching", "matching", reader)
                }
                2 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                3 -> {
                    inviteUser = nullableUserAdapter.fromJson(reader)
                }
                4 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    unlocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnlocked", "unlocked", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name: skip both the key and its whole value, including any nested
                    // object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff0e is -1 with bits 0, 4, 5, 6 and 7 cleared, so this holds only when id,
        // timestamp, type, status and unlocked all appeared. Example: JSON without status leaves
        // bit 6 set, so mask0 is 0xffffff4e and the reflective branch runs. matching and user have
        // no bit, and if either is absent, Util.missingProperty throws in both branches.
        if (mask0 == 0xffffff0e.toInt()) {
            // All parameters with reflection default values are present.
            return MatchingInvite(
                    id = id!!,
                    matching = matching ?: throw Util.missingProperty("matching", "matching", reader),
                    user = user ?: throw Util.missingProperty("user", "user", reader),
                    inviteUser = inviteUser,
                    timestamp = timestamp!!,
                    type = type!!,
                    status = status!!,
                    isUnlocked = unlocked!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which applies the default values.
            val constructorRef = this.constructorRef ?:
                MatchingInvite::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        Matching::class.java, User::class.java, User::class.java,
                        Long::class.javaPrimitiveType, String::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the getDeclaredConstructor parameter order, then the mask and a
            // null marker. type or status is null here only when its bit is still set, so the
            // constructor substitutes its default.
            return constructorRef.newInstance(
                id ?: 0L,
                matching ?: throw Util.missingProperty("matching", "matching", reader),
                user ?: throw Util.missingProperty("user", "user", reader),
                inviteUser,
                timestamp ?: 0L,
                type,
                status,
                unlocked ?: false,
                mask0,
                null
            )
        }
    }

    /**
     * 36 is the exact length of the text built here: 21 characters of prefix, 14 of class name and
     * the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("MatchingInvite").append(')')
        }
    }
}
