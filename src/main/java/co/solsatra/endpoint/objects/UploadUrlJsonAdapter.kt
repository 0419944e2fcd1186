/*
 * Reads and writes UploadUrl as a JSON object whose one key, uploadUrl, holds the url string.
 * fromJson records in a bit mask whether that key was seen, then calls either the ordinary
 * constructor or the default-argument constructor found by reflection. toJson writes the same key
 * back, so the two directions match.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class UploadUrlJsonAdapter(moshi: Moshi) : JsonAdapter<UploadUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uploadUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<UploadUrl>? = null

  public override fun fromJson(reader: JsonReader): UploadUrl {
    var url: String? = null
    reader.beginObject()
    // Each set bit marks a parameter that still needs its default. The mask starts at -1, with all
    // bits set; reading uploadUrl clears bit 0 and gives -2, which is the 0xfffffffe.toInt()
    // tested below.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected; a repeated key overwrites the earlier value.
          url = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("url", "uploadUrl", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // Every parameter with a default was read, so the constructor can be called directly
      return UploadUrl(url as String)
    }
    // If the key was missing, mask0 stays -1, so bit 0 is still set and the default-argument
    // constructor receives a null url, which lets UploadUrl supply its default. The constructor is
    // looked up on first need and reused after that.
    val localConstructor: Constructor<UploadUrl>? = constructorRef
    return if (localConstructor == null) {
      val constructor =
          UploadUrl::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor.newInstance(url, mask0, null)
    } else {
      localConstructor.newInstance(url, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UploadUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uploadUrl")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * The capacity of 31 is the exact length of the text: 21 + 9 + 1 characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UploadUrl").append(')')
    }
}
