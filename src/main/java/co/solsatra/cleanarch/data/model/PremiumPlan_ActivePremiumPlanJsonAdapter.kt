/*
 * Converts ActivePremiumPlan to and from a JSON object with Moshi. fromJson matches each key to
 * its index in options, reads the value with the Long, String or nullable GooglePlayData adapter,
 * and clears that field's bit in mask0. If every key was present, it calls the constructor
 * directly. Otherwise it looks up the Kotlin defaults constructor once, caches it in
 * constructorRef, and passes mask0 so absent fields get their declared defaults. toJson writes the
 * fields back under the same names.
 */
package co.solsatra.cleanarch.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION")
public class PremiumPlan_ActivePremiumPlanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PremiumPlan.ActivePremiumPlan>() {
  /**
   * The order here fixes the index selectName returns and the mask bit each key clears; the last
   * entry is the JSON name of playStoreData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "timestamp",
      "timestampStart", "originalTimestampStart", "timestampEnd", "runningTime", "type", "amount",
      "storeType", "productId", "googlePlaystoreData")

  /**
   * Shared by all seven Long fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by the four String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "runningTime")

  private val nullableGooglePlayDataAdapter: JsonAdapter<GooglePlayData?> =
      moshi.adapter(GooglePlayData::class.java, emptySet(), "playStoreData")

  @Volatile
  private var constructorRef: Constructor<PremiumPlan.ActivePremiumPlan>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PremiumPlan.ActivePremiumPlan").append(')') }

  public override fun fromJson(reader: JsonReader): PremiumPlan.ActivePremiumPlan {
    // Longs start at 0L because the defaults constructor takes primitive longs and cannot receive
    // null for an absent key; absent Strings stay null and the mask makes the constructor use
    // their defaults.
    var id_: Long? = 0L
    var userId_: Long? = 0L
    var timestamp_: Long? = 0L
    var timestampStart_: Long? = 0L
    var originalTimestampStart_: Long? = 0L
    var timestampEnd_: Long? = 0L
    var runningTime_: String? = null
    var type_: String? = null
    var amount_: Long? = 0L
    var storeType_: String? = null
    var productId_: String? = null
    var playStoreData_: GooglePlayData? = null
    // All 32 bits start set; bit n is cleared when key n of options is read, so a bit still set
    // marks an absent field.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> {
          id_ = longAdapter.fromJson(reader)
          // An explicit JSON null for a non-null field throws rather than falling back to the
          // default.
          if (id_ == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          // Clears bit 0; each later branch clears the bit equal to its index, up to bit 11.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userId_ = longAdapter.fromJson(reader)
          if (userId_ == null) {
            throw Util.unexpectedNull("userId", "userId", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          timestamp_ = longAdapter.fromJson(reader)
          if (timestamp_ == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          timestampStart_ = longAdapter.fromJson(reader)
          if (timestampStart_ == null) {
            throw Util.unexpectedNull("timestampStart", "timestampStart", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          originalTimestampStart_ = longAdapter.fromJson(reader)
          if (originalTimestampStart_ == null) {
            throw Util.unexpectedNull("originalTimestampStart", "originalTimestampStart", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          timestampEnd_ = longAdapter.fromJson(reader)
          if (timestampEnd_ == null) {
            throw Util.unexpectedNull("timestampEnd", "timestampEnd", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          runningTime_ = stringAdapter.fromJson(reader)
          if (runningTime_ == null) {
            throw Util.unexpectedNull("runningTime", "runningTime", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          type_ = stringAdapter.fromJson(reader)
          if (type_ == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          amount_ = longAdapter.fromJson(reader)
          if (amount_ == null) {
            throw Util.unexpectedNull("amount", "amount", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          storeType_ = stringAdapter.fromJson(reader)
          if (storeType_ == null) {
            throw Util.unexpectedNull("storeType", "storeType", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          productId_ = stringAdapter.fromJson(reader)
          if (productId_ == null) {
            throw Util.unexpectedNull("productId", "productId", reader)
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // A null value is kept, so playStoreData is the only field that may end up null.
          playStoreData_ = nullableGooglePlayDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all twelve keys present, bits 0 to 11 are cleared, which leaves 0xfffff000 and takes
    // the direct call. A payload missing only amount leaves bit 8 set, so the defaults path runs.
    return if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PremiumPlan.ActivePremiumPlan(
        id = id_!!,
        userId = userId_!!,
        timestamp = timestamp_!!,
        timestampStart = timestampStart_!!,
        originalTimestampStart = originalTimestampStart_!!,
        timestampEnd = timestampEnd_!!,
        runningTime = runningTime_!!,
        type = type_!!,
        amount = amount_!!,
        storeType = storeType_!!,
        productId = productId_!!,
        playStoreData = playStoreData_
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor: Constructor<PremiumPlan.ActivePremiumPlan> = this.constructorRef ?:
          PremiumPlan.ActivePremiumPlan::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          GooglePlayData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // A set bit in mask0 makes the constructor use the declared default for that argument, so
      // bit 8 gives amount = 0 whatever amount_ holds; the final null fills the marker parameter.
      constructor.newInstance(
        id_,
        userId_,
        timestamp_,
        timestampStart_,
        originalTimestampStart_,
        timestampEnd_,
        runningTime_,
        type_,
        amount_,
        storeType_,
        productId_,
        playStoreData_,
        mask0,
        null
      )
    }
  }

  /**
   * Always writes all twelve keys in declaration order; a null value throws instead of producing
   * JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: PremiumPlan.ActivePremiumPlan?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("timestampStart")
    longAdapter.toJson(writer, value_.timestampStart)
    writer.name("originalTimestampStart")
    longAdapter.toJson(writer, value_.originalTimestampStart)
    writer.name("timestampEnd")
    longAdapter.toJson(writer, value_.timestampEnd)
    writer.name("runningTime")
    stringAdapter.toJson(writer, value_.runningTime)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.name("storeType")
    stringAdapter.toJson(writer, value_.storeType)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    // Written under the JSON name so fromJson reads it back into playStoreData.
    writer.name("googlePlaystoreData")
    nullableGooglePlayDataAdapter.toJson(writer, value_.playStoreData)
    writer.endObject()
  }
}
