/*
 * Reads and writes City values as JSON objects through Moshi, covering fifteen properties; three
 * JSON names differ from their property names: active, userDefaultRadius and selected. fromJson
 * walks the object once, matching each name to an index in a fixed options table and reading its
 * value with an adapter shared by all properties of that type. A fifteen-bit mask records which
 * properties arrived. When all arrived, the primary constructor is called directly; otherwise a
 * reflectively found default-arguments constructor, cached in the one mutable field, fills the
 * gaps. toJson always writes all fifteen names in options order.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {

    /**
     * Found on the first City that lacks a property and reused for later ones; volatile so a
     * constructor stored by one thread is visible to readers on another.
     */
    @Volatile
    private var constructorRef: Constructor<City>? = null

    /**
     * Position here is the index selectName returns and the case in fromJson: id is 0, name 1, and
     * so on up to infoText at 14. The JSON names active, userDefaultRadius, selected, info and
     * infoText feed isActive, userDefaultRadiusInM, isSelected, isInfo and isInfoText.
     */
    private val options = JsonReader.Options.of(
        "id",

        "name",

        "type",

        "country",

        "countryId",

        "latitude",

        "longitude",

        "active",

        "population",

        "userDefaultRadius",

        "areaId",

        "nameId",

        "selected",

        "info",

        "infoText"
    )

    /**
     * One adapter per value type, shared by every property of that type; for example,
     * stringAdapter reads name, type, country, countryId, areaId and nameId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "latitude")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isActive")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "population")

    /**
     * Capacity 26 matches the output length: 21 for the prefix, 4 for City and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("City").append(')') }

    override fun fromJson(reader: JsonReader): City {
        // The 0L, 0.0 and false starting values are placeholders. They reach a City only through
        // the reflective branch, where their still-set mask bits make the constructor use the
        // declared defaults instead.
        var id: Long? = 0L
        var name: String? = null
        var type: String? = null
        var country: String? = null
        var countryId: String? = null
        var latitude: Double? = 0.0
        var longitude: Double? = 0.0
        var isActive: Boolean? = false
        var population: Int? = 0
        var userDefaultRadiusInM: Int? = 0
        var areaId: String? = null
        var nameId: String? = null
        var isSelected: Boolean? = false
        var isInfo: Boolean? = false
        var isInfoText: Boolean? = false
        // All bits start set; case n clears bit n, so bits 0 to 14 track the fifteen properties. A
        // name that appears twice is read twice, the last value wins, and the bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        // A JSON null for any property fails at once instead of counting as
                        // absent; the error carries the property name and the JSON name.
                        throw Util.unexpectedNull("id", "id",
                                reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name",
                                reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type",
                                reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country",
                                reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    countryId = stringAdapter.fromJson(reader)
                    if (countryId == null) {
                        throw Util.unexpectedNull("countryId", "countryId",
                                reader)
                    }
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude",
                                reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude",
                                reader)
                    }
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive", "active",
                                reader)
                    }
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    population = intAdapter.fromJson(reader)
                    if (population == null) {
                        throw Util.unexpectedNull("population", "population",
                                reader)
                    }
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    userDefaultRadiusInM = intAdapter.fromJson(reader)
                    if (userDefaultRadiusInM == null) {
                        // The error names the property userDefaultRadiusInM and the JSON name
                        // userDefaultRadius, since the two differ.
                        throw Util.unexpectedNull("userDefaultRadiusInM", "userDefaultRadius",
                                reader)
                    }
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    areaId = stringAdapter.fromJson(reader)
                    if (areaId == null) {
                        throw Util.unexpectedNull("areaId", "areaId",
                                reader)
                    }
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    nameId = stringAdapter.fromJson(reader)
                    if (nameId == null) {
                        throw Util.unexpectedNull("nameId", "nameId",
                                reader)
                    }
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    isSelected = booleanAdapter.fromJson(reader)
                    if (isSelected == null) {
                        throw Util.unexpectedNull("isSelected", "selected",
                                reader)
                    }
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    isInfo = booleanAdapter.fromJson(reader)
                    if (isInfo == null) {
                        throw Util.unexpectedNull("isInfo", "info",
                                reader)
                    }
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    isInfoText = booleanAdapter.fromJson(reader)
                    if (isInfoText == null) {
                        throw Util.unexpectedNull("isInfoText", "infoText",
                                reader)
                    }
                    // infoText is bit 14, the highest one used, which is why the completeness
                    // check below compares against ~0x7fff.
                    mask0 = mask0 and 0x00004000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched name and skipValue drops its whole value,
                    // nested objects or arrays included, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // Fails if the reader is not at the end of the object.
        reader.endObject()
        // ~0x7fff means bits 0 to 14 are all clear, so every property arrived. For a JSON object
        // holding only id and name, the mask is -1 & ~1 & ~2 = 0xFFFFFFFC, which differs, so the
        // reflective branch runs with bits 2 to 14 still set.
        if (mask0 == 0x00007fff.inv()) {
            // All parameters present
            val localId = id!!
            val localName = name as String
            val localType = type as String
            val localCountry = country as String
            val localCountryId = countryId as String
            val localLatitude = latitude!!
            val localLongitude = longitude!!
            val localIsActive = isActive!!
            val localPopulation = population!!
            val localUserDefaultRadiusInM = userDefaultRadiusInM!!
            val localAreaId = areaId as String
            val localNameId = nameId as String
            val localIsSelected = isSelected!!
            val localIsInfo = isInfo!!
            val localIsInfoText = isInfoText!!
            return City(
                    id = localId,
                    name = localName,
                    type = localType,
                    country = localCountry,
                    countryId = localCountryId,
                    latitude = localLatitude,
                    longitude = localLongitude,
                    isActive = localIsActive,
                    population = localPopulation,
                    userDefaultRadiusInM = localUserDefaultRadiusInM,
                    areaId = localAreaId,
                    nameId = localNameId,
                    isSelected = localIsSelected,
                    isInfo = localIsInfo,
                    isInfoText = localIsInfoText
            )
        } else {
            // Read into a local once, so the null test and the use see the same reference even if
            // another thread stores one meanwhile.
            val localConstructorRef = constructorRef
            // The parameter list is the fifteen property types in constructor order, then one int
            // for the mask, then the marker type. With more than 32 properties, further mask ints
            // would be needed, but fifteen fit in one.
            return (localConstructorRef ?: City::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Two threads may each perform the lookup; either result is a constructor for
                    // the same signature, so whichever is stored last is kept.
                    constructorRef = it
                }).newInstance(
                id,
                name,
                type,
                country,
                countryId,
                latitude,
                longitude,
                isActive,
                population,
                userDefaultRadiusInM,
                areaId,
                nameId,
                isSelected,
                isInfo,
                isInfoText,
                mask0,
                null
            )
        }
    }

    /**
     * Refuses null; a nullSafe wrapper must handle nullable values before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: City?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("countryId")
        stringAdapter.toJson(writer, value_.countryId)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("population")
        intAdapter.toJson(writer, value_.population)
        // Written under the JSON name userDefaultRadius, the same name fromJson reads, so writing
        // a City and reading it back restores the property.
        writer.name("userDefaultRadius")
        intAdapter.toJson(writer, value_.userDefaultRadiusInM)
        writer.name("areaId")
        stringAdapter.toJson(writer, value_.areaId)
        writer.name("nameId")
        stringAdapter.toJson(writer, value_.nameId)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("info")
        booleanAdapter.toJson(writer, value_.isInfo)
        writer.name("infoText")
        // Every property is written on each call, so a City that goes through toJson and back
        // through fromJson always takes the direct-constructor branch.
        booleanAdapter.toJson(writer, value_.isInfoText)
        writer.endObject()
    }
}
