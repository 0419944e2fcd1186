/*
 * Converts MatchingsSource to and from JSON with Moshi; incoming strings are lowercased before
 * matching key(), and unknown ones become DEFAULT.
 */
package co.solsatra.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import z2.MatchingsSource

class ViewKeyAdapter {
	@FromJson
	fun fromJson(viewKey: String): MatchingsSource {
		return MatchingsSource.values().find {
			it.key() == viewKey.lowercase()
		} ?: MatchingsSource.DEFAULT
	}

	@ToJson
	fun toJson(viewKey: MatchingsSource): String {
		return viewKey.key()
	}
}
