/*
 * Ties each match type to the tab it belongs to; KNOWN is the only type.
 */
package visitors

import tabs.Tabs.TabType

/** Which users of the invite screen a call acts on. */
object VisitorFilter {
    enum class MatchType(val tab: TabType) { KNOWN(TabType.KNOWN) }
}
