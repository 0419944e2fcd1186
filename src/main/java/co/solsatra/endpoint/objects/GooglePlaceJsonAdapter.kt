/*
 * Converts GooglePlace to and from a JSON object with twelve keys, sharing one adapter per value
 * type across fields. fromJson accepts the keys in any order and clears one mask bit per key it
 * finds. It then calls the constructor directly if all twelve keys appeared, or else the cached
 * reflective defaults constructor. Two JSON keys differ from their property names:
 * "locationAdress" holds locationAddress and "selected" holds isSelected.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GooglePlaceJsonAdapter(moshi: Moshi) : JsonAdapter<GooglePlace>() {

  /**
   * Each name's position is the index that selectName returns in fromJson, and it is also the bit
   * cleared in mask0. For example, "latitude" is index 8 and clears 0x100.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "placeId", "timestamp", "locationName", "locationTypes", "locationAdress", "locationRating",
      "locationUserRatingTotal", "latitude", "longitude", "locationPhoto", "selected"
  )

  /**
   * This single Long adapter serves id, placeId, timestamp and locationUserRatingTotal. The
   * String, Double and Boolean adapters below are shared across their fields in the same way.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locationName")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "locationRating")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSelected")

  /**
   * This is resolved on the first read that lacks a key, then reused. It is volatile so other
   * threads see the cached value; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GooglePlace>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GooglePlace").append(')') }

  override fun fromJson(reader: JsonReader): GooglePlace {
    var id: Long? = 0
    var placeId: Long? = 0
    var timestamp: Long? = 0
    var locationName: String? = null
    var locationTypes: String? = null
    var locationAddress: String? = null
    var locationRating: Double? = 0.0
    var locationUserRatingTotal: Long? = 0
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
    var locationPhoto: String? = null
    var isSelected: Boolean? = false
    // Bits 0 to 11 follow the key order in options. All bits start set, so a bit that is still set
    // at the end marks a key the JSON did not contain.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys that are not in options. Those keys are skipped together
      // with their values, so extra fields do not fail the read.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails the read at once instead of falling back to a default. A
          // repeated key simply overwrites the earlier value.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          placeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId", "placeId",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          locationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationName",
              "locationName", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          locationTypes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationTypes", "locationTypes", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // The JSON key is spelled "locationAdress". toJson writes the same spelling, so both
          // directions match each other.
          locationAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationAddress", "locationAdress", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          locationRating = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationRating",
              "locationRating", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          locationUserRatingTotal = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("locationUserRatingTotal", "locationUserRatingTotal",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          locationPhoto = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationPhoto",
              "locationPhoto", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // The JSON key is "selected", while the property is isSelected.
          isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
              "selected", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 means all twelve low bits are cleared. If "locationPhoto" and "selected" are
    // missing, bits 10 and 11 stay set, giving 0xfffffc00. The reflective branch then runs, and
    // those two parameters take their defaults.
    return if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GooglePlace(
          id!!,
          placeId!!,
          timestamp!!,
          locationName!!,
          locationTypes!!,
          locationAddress!!,
          locationRating!!,
          locationUserRatingTotal!!,
          latitude!!,
          longitude!!,
          locationPhoto!!,
          isSelected!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      val localConstructor = this.constructorRef ?:
          GooglePlace::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java,
          Double::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The arguments must follow the parameter types listed in getDeclaredConstructor. Every bit
      // still set in mask0 tells the constructor to use that parameter's default. The final null
      // fills the marker slot.
      localConstructor.newInstance(
          id,
          placeId,
          timestamp,
          locationName,
          locationTypes,
          locationAddress,
          locationRating,
          locationUserRatingTotal,
          latitude,
          longitude,
          locationPhoto,
          isSelected,
          mask0,
          null
      )
    }
  }

  /**
   * Null is refused instead of being written as JSON null. All twelve keys are always written, in
   * the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: GooglePlace?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("placeId")
    longAdapter.toJson(writer, value_.placeId)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("locationName")
    stringAdapter.toJson(writer, value_.locationName)
    writer.name("locationTypes")
    stringAdapter.toJson(writer, value_.locationTypes)
    writer.name("locationAdress")
    stringAdapter.toJson(writer, value_.locationAddress)
    writer.name("locationRating")
    doubleAdapter.toJson(writer, value_.locationRating)
    writer.name("locationUserRatingTotal")
    longAdapter.toJson(writer, value_.locationUserRatingTotal)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("locationPhoto")
    stringAdapter.toJson(writer, value_.locationPhoto)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }
}
