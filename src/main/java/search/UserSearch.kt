/*
 * Ties each search type to the invite tab whose list it searches.
 */
package search

import tabs.Tabs.TabType

/** Which list of the invite screen a search runs in. */
object UserSearch {
    enum class SearchType(val tab: TabType) { SUGGESTIONS(TabType.SUGGESTIONS) }
}
