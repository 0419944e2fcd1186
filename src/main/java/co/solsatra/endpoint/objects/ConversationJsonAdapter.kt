/*
 * Converts Conversation to and from JSON for Moshi. fromJson reads the object's keys in one pass
 * and matches each key against the options table by index. It decodes each value with the adapter
 * for its type and clears that field's bit in a 16-bit mask, and it skips unknown keys. When every
 * field is present it calls the primary constructor directly. Otherwise it calls the synthetic
 * default-arguments constructor, which it finds once by reflection and caches, and passes the mask
 * so that Kotlin fills in defaults for the missing fields. toJson writes each property under its
 * JSON key in the same order.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ConversationJsonAdapter(moshi: Moshi) : JsonAdapter<Conversation>() {
    /**
     * A name's index here is both its case number in fromJson's when and its bit position in the
     * mask. For example, "id" is case 0 and bit 0x1, and "muted" is case 15 and bit 0x8000, so
     * this order must match both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "toUser",
        "toMatching", "lastMessage", "unreadMessages", "timestampLastRead", "timestamp", "unlocked",
        "premiumInfo", "videoCallLink", "videoCallId", "iconPictures", "isPictureAllowed",
        "chatDisabled", "muted")

    /**
     * One primitive long adapter serves id, timestampLastRead and timestamp, and null results are
     * checked after each read.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet<Annotation>(), "id")

    /**
     * Serves both user and toUser, and a null it returns is kept as null.
     */
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet<Annotation>(), "user")

    private val nullableMatchingAdapter: JsonAdapter<Matching?> = moshi.adapter(Matching::class.java, emptySet<Annotation>(), "toMatching")

    private val nullableMessageAdapter: JsonAdapter<Message?> = moshi.adapter(Message::class.java, emptySet<Annotation>(), "lastMessage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "unreadMessages")

    /**
     * Serves all six Boolean properties, so the name passed here is only the first of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(), "isUnlocked")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "videoCallLink")

    /**
     * Built for the parameterized type MutableList<Picture>, so each element is decoded as a
     * Picture.
     */
    private val mutableListOfPictureAdapter: JsonAdapter<MutableList<Picture>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        Picture::class.java), emptySet<Annotation>(), "iconPictures")

    @Volatile
    private var constructorRef: Constructor<Conversation>? = null

    /**
     * The capacity matches the 34 characters of "GeneratedJsonAdapter(Conversation)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Conversation").append(')')
    }

    override fun fromJson(reader: JsonReader): Conversation {
        // These starting values are placeholders. When a key is absent, its mask bit stays set and
        // the defaults constructor ignores the value passed for that slot.
        var id: Long? = 0
        var user: User? = null
        var toUser: User? = null
        var toMatching: Matching? = null
        var lastMessage: Message? = null
        var unreadMessages: Int? = 0
        var timestampLastRead: Long? = 0
        var timestamp: Long? = 0
        var isUnlocked: Boolean? = false
        var isPremiumInfo: Boolean? = false
        var videoCallLink: String? = null
        var videoCallId: String? = null
        var iconPictures: MutableList<Picture>? = null
        var isPictureAllowed: Boolean? = false
        var isChatDisabled: Boolean? = false
        var isMuted: Boolean? = false
        // Each field read clears its bit; any bit still set means that field takes its default
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for a name that
            // is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // A JSON null for a non-nullable property fails here and does not fall back to
                    // the default.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // 1.inv() has every bit set except bit 0, so only id's bit is cleared. A
                    // repeated key clears it again, and the later value wins.
                    mask = mask and (1.inv())
                }
                1 -> {
                    // Nullable properties accept a JSON null and still count as present, so an
                    // explicit null replaces the default.
                    user = nullableUserAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    toUser = nullableUserAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    toMatching = nullableMatchingAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    lastMessage = nullableMessageAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    unreadMessages = intAdapter.fromJson(reader)
                    if (unreadMessages == null) {
                        throw Util.unexpectedNull("unreadMessages",
                            "unreadMessages", reader)
                    }
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    timestampLastRead = longAdapter.fromJson(reader)
                    if (timestampLastRead == null) {
                        throw Util.unexpectedNull("timestampLastRead",
                            "timestampLastRead", reader)
                    }
                    mask = mask and (0x40.inv())
                }
                7 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp",
                            reader)
                    }
                    mask = mask and (0x80.inv())
                }
                8 -> {
                    isUnlocked = booleanAdapter.fromJson(reader)
                    if (isUnlocked == null) {
                        // The first argument is the Kotlin property and the second is the JSON
                        // key, so the error names both "isUnlocked" and "unlocked".
                        throw Util.unexpectedNull("isUnlocked", "unlocked", reader)
                    }
                    mask = mask and (0x100.inv())
                }
                9 -> {
                    isPremiumInfo = booleanAdapter.fromJson(reader)
                    if (isPremiumInfo == null) {
                        throw Util.unexpectedNull("isPremiumInfo", "premiumInfo", reader)
                    }
                    mask = mask and (0x200.inv())
                }
                10 -> {
                    videoCallLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x400.inv())
                }
                11 -> {
                    videoCallId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x800.inv())
                }
                12 -> {
                    iconPictures = mutableListOfPictureAdapter.fromJson(reader)
                    // An explicit null list is rejected here. An absent list leaves its bit set,
                    // so the constructor default supplies a new empty list.
                    if (iconPictures == null) {
                        throw Util.unexpectedNull("iconPictures", "iconPictures", reader)
                    }
                    mask = mask and (0x1000.inv())
                }
                13 -> {
                    isPictureAllowed = booleanAdapter.fromJson(reader)
                    if (isPictureAllowed == null) {
                        throw Util.unexpectedNull("isPictureAllowed",
                            "isPictureAllowed", reader)
                    }
                    mask = mask and (0x2000.inv())
                }
                14 -> {
                    isChatDisabled = booleanAdapter.fromJson(reader)
                    if (isChatDisabled == null) {
                        throw Util.unexpectedNull("isChatDisabled",
                            "chatDisabled", reader)
                    }
                    mask = mask and (0x4000.inv())
                }
                15 -> {
                    isMuted = booleanAdapter.fromJson(reader)
                    if (isMuted == null) {
                        throw Util.unexpectedNull("isMuted", "muted", reader)
                    }
                    mask = mask and (0x8000.inv())
                }
            }
        }
        reader.endObject()
        // Bits 16 to 31 are never cleared, so 0xFFFF0000 means all sixteen keys were read. For
        // example, JSON missing only "muted" leaves mask 0xFFFF8000 and takes the reflective path
        // below.
        if (mask == 0xFFFF0000.toInt()) {
            return Conversation(
                id = id!!,
                user = user,
                toUser = toUser,
                toMatching = toMatching,
                lastMessage = lastMessage,
                unreadMessages = unreadMessages!!,
                timestampLastRead = timestampLastRead!!,
                timestamp = timestamp!!,
                isUnlocked = isUnlocked!!,
                isPremiumInfo = isPremiumInfo!!,
                videoCallLink = videoCallLink,
                videoCallId = videoCallId,
                iconPictures = iconPictures!!,
                isPictureAllowed = isPictureAllowed!!,
                isChatDisabled = isChatDisabled!!,
                isMuted = isMuted!!
            )
        } else {
            // The signature is the sixteen property types in declaration order, then an int mask
            // and Util.DEFAULT_CONSTRUCTOR_MARKER, which is the shape Kotlin gives the constructor
            // it generates for default arguments. Adding or reordering properties in Conversation
            // must be mirrored here and in newInstance.
            val constructorRef = this.constructorRef ?: Conversation::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, User::class.java, User::class.java, Matching::class.java,
                Message::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                MutableList::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored so that later calls skip the reflective lookup.
                this.constructorRef = it
            }
            // mask tells the constructor which slots to replace with defaults, and null fills the
            // marker slot. Absent fields go in as their placeholder values and are discarded.
            return constructorRef.newInstance(id, user, toUser, toMatching,
                lastMessage, unreadMessages, timestampLastRead, timestamp,
                isUnlocked, isPremiumInfo, videoCallLink,
                videoCallId, iconPictures, isPictureAllowed, isChatDisabled, isMuted, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Conversation?) {
        // A null value is rejected here, so callers that must write null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the JSON names, such as "unlocked" for isUnlocked, so fromJson can read the
        // output back.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("user")
        // Whether a null user is written as null or dropped together with its name depends on the
        // writer's serializeNulls setting.
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("toUser")
        nullableUserAdapter.toJson(writer, value.toUser)
        writer.name("toMatching")
        nullableMatchingAdapter.toJson(writer, value.toMatching)
        writer.name("lastMessage")
        nullableMessageAdapter.toJson(writer, value.lastMessage)
        writer.name("unreadMessages")
        intAdapter.toJson(writer, value.unreadMessages)
        writer.name("timestampLastRead")
        longAdapter.toJson(writer, value.timestampLastRead)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("unlocked")
        booleanAdapter.toJson(writer, value.isUnlocked)
        writer.name("premiumInfo")
        booleanAdapter.toJson(writer, value.isPremiumInfo)
        writer.name("videoCallLink")
        nullableStringAdapter.toJson(writer, value.videoCallLink)
        writer.name("videoCallId")
        nullableStringAdapter.toJson(writer, value.videoCallId)
        writer.name("iconPictures")
        mutableListOfPictureAdapter.toJson(writer, value.iconPictures)
        writer.name("isPictureAllowed")
        booleanAdapter.toJson(writer, value.isPictureAllowed)
        writer.name("chatDisabled")
        booleanAdapter.toJson(writer, value.isChatDisabled)
        writer.name("muted")
        booleanAdapter.toJson(writer, value.isMuted)
        writer.endObject()
    }
}
