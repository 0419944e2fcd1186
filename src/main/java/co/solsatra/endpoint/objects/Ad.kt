/*
 * Moshi's generated adapter builds an Ad from JSON, with each default filling a missing field; as
 * a Parcelable it is written field by field and rebuilt by CREATOR.
 */
package co.solsatra.endpoint.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An ad shown among matchings or users; a click opens url, in a web view when openUrlInWebView.
 * The parcel order below must match the constructor order.
 */
@JsonClass(generateAdapter = true)
data class Ad(
    val id: Long = 0L,
    val title: String = "",
    val subtitle: String = "",
    val picture: Picture? = null,
    val icon: Picture? = null,
    val url: String = "",
    val openUrlInWebView: Boolean = false,
    val type: AdType = AdType.DEFAULT
) : Parcelable {

    @JsonClass(generateAdapter = false)
    enum class AdType {
        @Json(name = "default") DEFAULT
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        // A 1 or 0 before each nullable picture tells the reader whether a Picture follows.
        // Example: no picture but an icon writes 0, then 1 and the icon's own fields.
        dest.writeInt(if (picture != null) 1 else 0)
        picture?.writeToParcel(dest, flags)
        dest.writeInt(if (icon != null) 1 else 0)
        icon?.writeToParcel(dest, flags)
        dest.writeString(url)
        dest.writeInt(if (openUrlInWebView) 1 else 0)
        // The enum goes by its constant name, which AdType.valueOf reads back; a name it doesn't
        // know throws.
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ad> = object : Parcelable.Creator<Ad> {
            override fun createFromParcel(parcel: Parcel): Ad = Ad(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Picture.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Picture.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                AdType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<Ad?> = arrayOfNulls(size)
        }
    }
}
