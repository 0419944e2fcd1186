package co.solsatra.cleanarch.domain.model

import co.solsatra.endpoint.objects.Category

/** What a list of matchings is narrowed to: only these categories (none chosen: all of them). */
data class MatchingFilter(val categories: List<Category> = emptyList())
