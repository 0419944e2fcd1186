/*
 * Writes PremiumPackage as a JSON object with the keys active, preselected, productId, type and
 * benefits, and reads it back, passing each value to a Moshi adapter built once in the
 * constructor. fromJson starts each field at the same default as the data class and overwrites
 * only the fields whose keys appear. It skips unknown keys, then builds the instance.
 * productDetails is never read or written, so it stays null after parsing.
 */
package co.solsatra.cleanarch.data.model

import co.solsatra.endpoint.objects.Benefit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

class PremiumPackageJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumPackage>() {

    /**
     * The order of these keys fixes the indices that selectName returns, and the when branches in
     * fromJson depend on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "preselected", "productId", "type", "benefits")
    /**
     * One Boolean adapter serves both active and preselected; the last argument only names the
     * property in error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isActive")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    private val productTypeAdapter: JsonAdapter<PremiumPackage.ProductType> = moshi.adapter(PremiumPackage.ProductType::class.java, emptySet(), "type")
    private val listOfBenefitAdapter: JsonAdapter<List<Benefit>> = moshi.adapter(Types.newParameterizedType(List::class.java, Benefit::class.java), emptySet(), "benefits")

    override fun toJson(writer: JsonWriter, value: PremiumPackage?) {
        // Null packages are rejected here; a caller that needs to write null must wrap this
        // adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! " +
                "Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("preselected")
        booleanAdapter.toJson(writer, value.isPreselected)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("type")
        productTypeAdapter.toJson(writer, value.type)
        writer.name("benefits")
        listOfBenefitAdapter.toJson(writer, value.benefits)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PremiumPackage {
        // These defaults match the data class, so a missing key gives the same value the
        // constructor would.
        var isActive: Boolean = false
        var isPreselected: Boolean = false
        var productId: String = ""
        var type: PremiumPackage.ProductType = PremiumPackage.ProductType.Subscription
        var benefits: List<Benefit> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null throws instead of keeping the
                // default, e.g. {"active": null} fails.
                0 -> isActive = booleanAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("isActive", "active", reader)
                1 -> isPreselected = booleanAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("isPreselected", "preselected", reader)
                2 -> productId = stringAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("productId", "productId", reader)
                3 -> type = productTypeAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                4 -> benefits = listOfBenefitAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("benefits", "benefits", reader)
                -1 -> {
                    // Unknown key: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this package.
        reader.endObject()
        return PremiumPackage(
            isActive = isActive,
            isPreselected = isPreselected,
            productId = productId,
            type = type,
            benefits = benefits
        )
    }

    /**
     * The capacity 36 equals the length of the produced text GeneratedJsonAdapter(PremiumPackage).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("PremiumPackage").append(')')
    }
}
