package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The one-time address a picture is uploaded to.
 */
@JsonClass(generateAdapter = true)
data class UploadUrl(
    @Json(name = "uploadUrl") val url: String = ""
)
