/*
 * Parcelable place record decoded from JSON; only id lacks a default, so any other field may be
 * absent and then takes its default value.
 */
package co.solsatra.endpoint.objects

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Place(
        val id: Long,
        val googlePlaceId: Long = 0,
        val name: String = "",
        val city: String = "",
        val address: String = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val addressFormatted: String = ""
) : Parcelable
