/*
 * Carries one city as decoded from the backend JSON by the generated Moshi adapter, and moves it
 * between screens as a Parcelable. Every property has a default, so a JSON object missing a field
 * still decodes. writeToParcel and CREATOR.createFromParcel work as a pair: the reader takes
 * values back in exactly the order the writer put them and passes them by position to the
 * constructor. Adding or reordering a property therefore means changing both in step, or values
 * land in the wrong property.
 */
package co.solsatra.endpoint.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A city the user can live in or search around; userDefaultRadiusInM is the search radius a user
 * of this city starts with. The parcel order below must match the constructor order.
 */
@JsonClass(generateAdapter = true)
data class City(
    val id: Long = 0L,
    val name: String = "",
    val type: String = "",
    val country: String = "",
    val countryId: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    @Json(name = "active") val isActive: Boolean = false,
    val population: Int = 0,
    @Json(name = "userDefaultRadius") val userDefaultRadiusInM: Int = 0,
    val areaId: String = "",
    val nameId: String = "",
    @Json(name = "selected") val isSelected: Boolean = false,
    @Json(name = "info") val isInfo: Boolean = false,
    @Json(name = "infoText") val isInfoText: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(country)
        dest.writeString(countryId)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero int
        // as true.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(population)
        dest.writeInt(userDefaultRadiusInM)
        dest.writeString(areaId)
        dest.writeString(nameId)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isInfo) 1 else 0)
        dest.writeInt(if (isInfoText) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
            // readString returns a nullable type; the !! holds because writeToParcel writes these
            // slots from the non-null String properties.
            override fun createFromParcel(parcel: Parcel): City = City(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
        }
    }
}
