/*
 * Travels between screens both as a Parcelable and as a Gson JSON string in an extra. Only id and
 * name are parcelled. selected sits outside the constructor, so it does not survive the parcel and
 * is also ignored by equals, hashCode and copy.
 */
package co.solsatra.endpoint.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A profile tag (an interest) shown on a user's profile; selected marks the tags picked in the
 * tag chooser. The parcel order below must match the constructor order.
 */
data class Tag(
    val id: Long = 0L,
    val name: String = ""
) : Parcelable {

    /**
     * Starts false for every new instance, including one rebuilt from a parcel.
     */
    var selected: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    companion object {
        /**
         * The tags of a "tagsList" extra (a JSON array written with Gson); none when it is
         * missing.
         */
        fun getTagsFromPutExtra(json: String?): MutableList<Tag> =
            json?.let { Gson().fromJson(it, Array<Tag>::class.java)?.toMutableList() } ?: mutableListOf()

        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            // The !! holds because name was written from a non-null String.
            override fun createFromParcel(parcel: Parcel): Tag = Tag(parcel.readLong(), parcel.readString()!!)

            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}
