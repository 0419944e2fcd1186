/*
 * Converts Place to and from a JSON object with Moshi. fromJson walks the object once, keeping
 * each recognised value in a local and clearing that field's bit in a mask. The mask then decides
 * whether the plain constructor can run or whether the Kotlin defaults constructor must fill the
 * absent fields. The options table, the when indexes and the mask bits share one field order, so
 * adding a field means updating all three; toJson always writes every field.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Place JSON adapter implementation
 */
class PlaceJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Place>() {
    /**
     * selectName returns the index of the matched name here, so the when branches below depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "googlePlaceId",
            "name",
            "city",
            "address",
            "latitude",
            "longitude",
            "addressFormatted")

    /**
     * Shared by id and googlePlaceId; the trailing name is only what Moshi reports in errors,
     * which is why it names just one of them.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(),
            "latitude")

    /**
     * Holds the reflective defaults constructor after its first lookup; volatile so other threads
     * see the stored reference, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Place>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Place)"
    }

    override fun fromJson(reader: JsonReader): Place? {
        var id: Long? = null
        var googlePlaceId = 0L
        var name: String? = null
        var city: String? = null
        var address: String? = null
        var latitude = 0.0
        var longitude = 0.0
        var addressFormatted: String? = null
        // Bit n stands for constructor parameter n and is cleared once that field is read; -1
        // starts with every bit set, meaning nothing seen yet.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are dropped together with their whole value, so extra fields
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // id has no default and no mask bit, so this is its only source; a JSON null
                // throws here instead of leaving it unset.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                1 -> {
                    googlePlaceId = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "googlePlaceId", "googlePlaceId", reader)
                    // Clears bit 1; each later branch clears its own bit the same way, e.g. name
                    // clears bit 2.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    city = stringAdapter.fromJson(reader) ?: throw unexpectedNull("city",
                            "city", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    address = stringAdapter.fromJson(reader) ?: throw unexpectedNull("address",
                            "address", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    latitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "latitude", "latitude", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "longitude", "longitude", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    addressFormatted = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "addressFormatted", "addressFormatted", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // True only when bits 1 to 7 are all cleared, i.e. every defaulted field appeared; bit 0
        // is never cleared. Example: input with just id and name leaves 0xfffffffb, so the
        // reflective branch runs.
        if (mask0 == 0xffffff01.toInt()) {
            // All constructor defaulted arguments are present
            return Place(
                    id = id ?: throw missingProperty("id", "id", reader),
                    googlePlaceId = googlePlaceId,
                    name = name!!,
                    city = city!!,
                    address = address!!,
                    latitude = latitude,
                    longitude = longitude!!,
                    addressFormatted =  addressFormatted!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            Place::class.java.getDeclaredConstructor(
                    java.lang.Long::class.javaPrimitiveType,
                    java.lang.Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Double::class.javaPrimitiveType, java.lang.Double::class.javaPrimitiveType,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).
                    also { this.constructorRef = it }
            // The defaults constructor uses its own default for every parameter whose mask bit is
            // still set, so the placeholder nulls and zeros of unread fields are ignored; a
            // missing id still throws before the call.
            return localConstructor.newInstance(
                    id ?: throw missingProperty("id", "id", reader),
                    googlePlaceId,
                    name,
                    city,
                    address,
                    latitude,
                    longitude,
                    addressFormatted,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Place?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields go out in constructor order whether or not they hold defaults, so output always
        // has all eight keys.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("googlePlaceId")
        longAdapter.toJson(writer, value.googlePlaceId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("addressFormatted")
        stringAdapter.toJson(writer, value.addressFormatted)
        writer.endObject()
    }
}
