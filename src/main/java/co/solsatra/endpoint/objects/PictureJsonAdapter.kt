/*
 * Converts Picture objects to and from JSON with Moshi. fromJson matches each key by its position
 * in options, reads it through a long, string or boolean delegate taken once from the Moshi
 * instance, and clears one bit of a mask per property seen. It then calls the Picture constructor
 * directly when all nine were present, or the cached defaults constructor otherwise. toJson writes
 * every property in a fixed order, storing isPlaceholder under "placeholder". One stringAdapter
 * serves all seven URL properties.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PictureJsonAdapter(moshi: Moshi) : JsonAdapter<Picture>() {
  /**
   * The index selectName returns is also the bit cleared in mask0, so reordering these names means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "urlLarge",
      "urlMedium", "urlMediumSquare", "urlSmallSquare", "urlSmall", "urlMicroSquare", "placeholder")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPlaceholder")

  @Volatile
  private var constructorRef: Constructor<Picture>? = null

  /**
   * Capacity 29 is the exact length of "GeneratedJsonAdapter(Picture)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Picture").append(')')
  }

  override fun fromJson(reader: JsonReader): Picture {
    // These starting values are replaced by Picture's declared defaults whenever the matching key
    // is absent, because its bit stays set.
    var id: Long? = 0L
    var url: String? = null
    var urlLarge: String? = null
    var urlMedium: String? = null
    var urlMediumSquare: String? = null
    var urlSmallSquare: String? = null
    var urlSmall: String? = null
    var urlMicroSquare: String? = null
    var isPlaceholder: Boolean? = false
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws a JsonDataException naming the property and key, so null never
          // falls back to a default; a repeated key overwrites the earlier value.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          urlLarge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlLarge",
              "urlLarge", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          urlMedium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlMedium",
              "urlMedium", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          urlMediumSquare = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "urlMediumSquare", "urlMediumSquare", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          urlSmallSquare = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "urlSmallSquare", "urlSmallSquare", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          urlSmall = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlSmall",
              "urlSmall", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          urlMicroSquare = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "urlMicroSquare", "urlMicroSquare", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          // The JSON key "placeholder" fills isPlaceholder, matching the @Json name on the
          // property.
          isPlaceholder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isPlaceholder", "placeholder", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their whole value, nested or not, are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties were present, so no defaults are needed.
    if (mask0 == 0xfffffe00.toInt()) {
      // Nine bits, 0 to 8, cleared from -1 leave 0xfffffe00. For {"id":5,"url":"a"} only bits 0
      // and 1 clear, giving 0xfffffffc, so the else branch runs.
      return Picture(
          id = id as Long,
          url = url as String,
          urlLarge = urlLarge as String,
          urlMedium = urlMedium as String,
          urlMediumSquare = urlMediumSquare as String,
          urlSmallSquare = urlSmallSquare as String,
          urlSmall = urlSmall as String,
          urlMicroSquare = urlMicroSquare as String,
          isPlaceholder = isPlaceholder as Boolean
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<Picture> = this.constructorRef
          ?: Picture::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // With mask 0xfffffffc this keeps id 5 and url "a" and sets the other URLs to "" and
      // isPlaceholder to false; the trailing null fills the marker parameter.
      return localConstructor.newInstance(id, url, urlLarge, urlMedium, urlMediumSquare,
          urlSmallSquare, urlSmall, urlMicroSquare, isPlaceholder, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Picture?) {
    // Null is rejected outright; writing a nullable Picture needs the nullSafe wrapper the message
    // names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("urlLarge")
    stringAdapter.toJson(writer, value_.urlLarge)
    writer.name("urlMedium")
    stringAdapter.toJson(writer, value_.urlMedium)
    writer.name("urlMediumSquare")
    stringAdapter.toJson(writer, value_.urlMediumSquare)
    writer.name("urlSmallSquare")
    stringAdapter.toJson(writer, value_.urlSmallSquare)
    writer.name("urlSmall")
    stringAdapter.toJson(writer, value_.urlSmall)
    writer.name("urlMicroSquare")
    stringAdapter.toJson(writer, value_.urlMicroSquare)
    writer.name("placeholder")
    booleanAdapter.toJson(writer, value_.isPlaceholder)
    writer.endObject()
  }
}
