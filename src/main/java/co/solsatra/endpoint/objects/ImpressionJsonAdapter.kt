/*
 * Converts Impression to and from a JSON object with the keys "objectId", "objectType", "view" and
 * "position". Enum-like types are delegated to adapters resolved from Moshi. Unlike the defaulted
 * adapters, every key is required: reading fails after the object ends if any key was absent, and
 * writing always emits all four.
 */
package co.solsatra.endpoint.objects

import co.solsatra.cleanarch.domain.model.ViewKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<Impression>() {

  /**
   * The positions here are the selectName indexes 0 to 3 handled in fromJson. Keep them in step
   * with the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "objectType", "view", "position")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "objectId")

  private val objectTypeAdapter: JsonAdapter<Impression.ObjectType> =
      moshi.adapter(Impression.ObjectType::class.java, emptySet(), "objectType")

  private val viewKeyAdapter: JsonAdapter<ViewKey> = moshi.adapter(ViewKey::class.java,
      emptySet(), "view")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "position")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Impression").append(')') }

  override fun fromJson(reader: JsonReader): Impression {
    reader.beginObject()
    // These start as null so that null means the key was not seen. The checks after endObject rely
    // on this.
    var objectId: Long? = null
    var position: Int? = null
    var objectType: Impression.ObjectType? = null
    var view: ViewKey? = null
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped. A repeated known key overwrites the earlier value,
      // so the last one wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails with unexpectedNull. This is a different error from the
          // missingProperty failure raised below when a key is absent.
          objectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "objectId", reader)
        }
        1 -> {
          objectType = objectTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectType", "objectType", reader)
        }
        2 -> {
          view = viewKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
        }
        3 -> {
          position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object is consumed, so an unknown key after a missing
    // one is still skipped. The first absent key in this order is the one reported.
    if (objectId == null) throw Util.missingProperty("objectId", "objectId", reader)
    if (objectType == null) throw Util.missingProperty("objectType", "objectType", reader)
    if (view == null) throw Util.missingProperty("view", "view", reader)
    if (position == null) throw Util.missingProperty("position", "position", reader)

    // The smart casts from the null checks above let these values pass as non-null without !!.
    return Impression(objectId, objectType, view, position)
  }

  /**
   * Null is refused rather than written as JSON null. The four keys are written in the same order
   * they are read.
   */
  override fun toJson(writer: JsonWriter, value_: Impression?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    longAdapter.toJson(writer, value_.objectId)
    writer.name("objectType")
    objectTypeAdapter.toJson(writer, value_.objectType)
    writer.name("view")
    viewKeyAdapter.toJson(writer, value_.view)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
