package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonClass

/**
 * One A/B test the app config assigns: the test's name and the version (group) this user is in.
 */
@JsonClass(generateAdapter = true)
data class ABTest(
    val name: String = "",
    val version: String = ""
)
