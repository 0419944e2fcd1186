package searchtab

/**
 * The tabs of the search screen.
 */
enum class SearchTab
