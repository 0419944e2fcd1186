/*
 * Converts AppConfigBanner to and from a JSON object with the keys active, title, text and url.
 * While reading, a bitmask records which keys appeared. If all four came, the constructor is
 * called directly. Otherwise the defaults constructor is called reflectively with the mask, so
 * missing properties take their declared defaults. Writing emits all four keys.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AppConfigBannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfigBanner>() {
  /**
   * These indexes are the branch numbers in fromJson's when, so reordering the names means
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "title", "text", "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isActive")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<AppConfigBanner>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AppConfigBanner").append(')') }

  override fun fromJson(reader: JsonReader): AppConfigBanner? {
    var isActive: Boolean? = false
    var title: String? = null
    var text: String? = null
    var url: String? = null
    // Starts with every bit set. Reading a key clears its bit: active is bit 0, title bit 1, text
    // bit 2, url bit 3. A bit still set marks a missing property.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for any key throws instead of using the default.
            isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
                "active", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all four keys read, -1 minus bits 0 to 3 equals 0xfffffff0. If only title and url came,
    // bits 0 and 2 stay set and the check fails.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AppConfigBanner(
          isActive = isActive!!,
          title = title!!,
          text = text!!,
          url = url!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor, passing the mask of missing values.
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor = AppConfigBanner::class.java.getDeclaredConstructor(Boolean::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Missing values go in as their initial locals (false or null). The constructor replaces each
    // one whose mask bit is set with its default.
    return localConstructor.newInstance(
        isActive, // #0
        title, // #1
        text, // #2
        url, // #3
        mask0, // #4
        null // #5
    )
  }

  override fun toJson(writer: JsonWriter, value: AppConfigBanner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
