/*
 * Converts Notification objects to and from JSON with Moshi. fromJson matches each key by its
 * position in options, reads it through a per-type delegate adapter taken once from the Moshi
 * instance, and records which of the nine properties it saw in a bitmask. It then builds the
 * object directly, or through the defaults constructor cached in constructorRef. toJson writes all
 * nine keys back in a fixed order. Delegates are shared by properties of the same type, so
 * longAdapter serves id and both timestamps.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
  /**
   * The index selectName returns for a name is also the bit cleared in mask0, so reordering this
   * list means renumbering the when branches and their bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "type",
      "matching", "viewed", "timestampViewed", "timestamp", "text", "link")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableMatchingAdapter: JsonAdapter<Matching?> =
      moshi.adapter(Matching::class.java, emptySet(), "matching")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isViewed")

  @Volatile
  private var constructorRef: Constructor<Notification>? = null

  /**
   * Capacity 34 is the exact length of "GeneratedJsonAdapter(Notification)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Notification").append(')')
  }

  override fun fromJson(reader: JsonReader): Notification {
    // The starting values of primitive properties only fill the slot; when a key is absent its bit
    // stays set and the defaults constructor replaces that argument.
    var id: Long? = 0L
    var user: User? = null
    var type: String? = null
    var matching: Matching? = null
    var isViewed: Boolean? = false
    var timestampViewed: Long? = 0L
    var timestamp: Long? = 0L
    var text: String? = null
    var link: String? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property throws a JsonDataException naming both the
          // property and the key; a repeated key overwrites the earlier value.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // An explicit null still clears the bit, so it replaces any declared default instead of
          // falling back to it.
          user = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          matching = nullableMatchingAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          isViewed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isViewed",
              "viewed", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          timestampViewed = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "timestampViewed", "timestampViewed", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
              reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name discards any nested object or array under an
          // unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties were present, so no defaults are needed.
    if (mask0 == 0xfffffe00.toInt()) {
      // Nine properties use bits 0 to 8, so clearing all of them from -1 leaves 0xfffffe00; if
      // only "link" is absent, bit 8 stays set, mask0 is 0xffffff00 and the else branch runs.
      return Notification(
          id = id as Long,
          user = user,
          type = type as String,
          matching = matching,
          isViewed = isViewed as Boolean,
          timestampViewed = timestampViewed as Long,
          timestamp = timestamp as Long,
          text = text as String,
          link = link as String
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<Notification> = this.constructorRef
          ?: Notification::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              User::class.java, String::class.java, Matching::class.java,
              Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // mask0 selects which arguments take their declared defaults, and the trailing null fills
      // the marker parameter that sets this constructor's signature apart.
      return localConstructor.newInstance(id, user, type, matching, isViewed, timestampViewed,
          timestamp, text, link, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Notification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value_.user)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("matching")
    nullableMatchingAdapter.toJson(writer, value_.matching)
    // isViewed goes out under "viewed", the same key as option index 4, so the output reads back
    // through this adapter.
    writer.name("viewed")
    booleanAdapter.toJson(writer, value_.isViewed)
    writer.name("timestampViewed")
    longAdapter.toJson(writer, value_.timestampViewed)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
