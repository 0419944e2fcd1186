/*
 * Moshi adapter that converts a Language to its key string and back by scanning the sealed
 * subclass objects.
 */
package co.solsatra.cleanarch.domain.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LanguageAdapter {
    /**
     * An unmatched key falls back to English and does not fail.
     */
    @FromJson
    fun fromJson(key: String): Language =
            Language::class.sealedSubclasses.mapNotNull { it.objectInstance }.firstOrNull { it.key == key }
                    ?: Language.English

    @ToJson
    fun toJson(language: Language): String {
        return language.key
    }
}
