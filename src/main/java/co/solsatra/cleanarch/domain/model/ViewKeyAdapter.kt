/*
 * Moshi adapter that maps ViewKey to its value string and lowercases the input when reading.
 */
package co.solsatra.cleanarch.domain.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ViewKeyAdapter {
    /**
     * Input is lowercased before it is compared with each entry's value. Anything unmatched
     * decodes as DEFAULT.
     */
    @FromJson
    fun fromJson(viewKey: String): ViewKey =
        ViewKey.entries.firstOrNull { it.value == viewKey.lowercase() }
            ?: ViewKey.DEFAULT

    @ToJson
    fun toJson(viewKey: ViewKey): String {
        return viewKey.value
    }
}
