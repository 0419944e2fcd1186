/*
 * Converts EndpointError to and from a JSON object with the keys "code" and "message". Reading
 * records which keys were present in a bit mask, then picks the plain constructor or a cached
 * reflective one that fills the absent parameters from their defaults.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EndpointErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EndpointError>() {
  /**
   * The order of these names sets the selectName results handled in fromJson: 0 is "code" and 1 is
   * "message". Reordering them without changing the branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * This is looked up on first use and then reused. It is volatile so other threads see the cached
   * value; if two threads race, the only effect is a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EndpointError>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EndpointError").append(')') }

  override fun fromJson(reader: JsonReader): EndpointError {
    var code: Int? = 0
    var message: String? = null
    // Bit 0 tracks code and bit 1 tracks message. Each bit is cleared once its key is read, so any
    // bit still set marks a parameter that was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both clear. If only "message" arrived, mask0 is
    // 0xfffffffd, and the reflective branch runs with bit 0 still set.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EndpointError(
        code = code!!,
        message = message!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      val localConstructor = this.constructorRef ?:
          EndpointError::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Under Kotlin's defaults-constructor convention, each set bit in mask0 makes the
      // constructor ignore the value passed for that parameter and use its default instead. The
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
        code,
        message,
        mask0,
        null
      )
    }
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: EndpointError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
