/*
 * Holds a picture's id, its URLs at several sizes and a placeholder flag, read from JSON through
 * PictureJsonAdapter and passed between Android components as a Parcelable.
 */
package co.solsatra.endpoint.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so JSON missing keys still yields an object with id 0, empty
 * strings and a false flag.
 */
@JsonClass(generateAdapter = true)
data class Picture(
  val id: Long = 0L,
  val url: String = "",
  val urlLarge: String = "",
  val urlMedium: String = "",
  val urlMediumSquare: String = "",
  val urlSmallSquare: String = "",
  val urlSmall: String = "",
  val urlMicroSquare: String = "",
  @Json(name = "placeholder")
  val isPlaceholder: Boolean = false
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      // The write order must match the read order in createFromParcel; changing one side alone
      // shifts every later field.
      writeLong(id)
      writeString(url)
      writeString(urlLarge)
      writeString(urlMedium)
      writeString(urlMediumSquare)
      writeString(urlSmallSquare)
      writeString(urlSmall)
      writeString(urlMicroSquare)
      // The flag travels as 1 or 0 and is read back as true for any nonzero value.
      writeInt(if(isPlaceholder) 1 else 0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Picture> = object : Parcelable.Creator<Picture> {
      override fun createFromParcel(parcel: Parcel): Picture {
          // The non-null assertions hold because writeToParcel only writes non-null strings.
          return Picture(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
          )
      }
      override fun newArray(size: Int): Array<Picture?> {
            return arrayOfNulls(size)
      }
    }
  }
}
