/*
 * A search area that can be put into a Parcel. writeToParcel writes latitude, longitude and
 * radius, and the creator reads them back in the same order, so the two must change together.
 * Defaults put the centre at 0,0 with radius 0.
 */
package co.solsatra.cleanarch.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The area a user searches in: a centre and a radius in metres.
 */
data class LocationCircle(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val radiusM: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeInt(radiusM)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationCircle> = object : Parcelable.Creator<LocationCircle> {
            // Arguments are evaluated left to right, so the reads match the order in which
            // writeToParcel wrote the fields.
            override fun createFromParcel(parcel: Parcel): LocationCircle =
                LocationCircle(parcel.readDouble(), parcel.readDouble(), parcel.readInt())

            override fun newArray(size: Int): Array<LocationCircle?> = arrayOfNulls(size)
        }
    }
}
