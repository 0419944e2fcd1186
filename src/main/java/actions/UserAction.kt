/*
 * Maps each user action kind to the tab it shows; only LIKED exists.
 */
package actions

import tabs.Tabs.TabType

/** Which users of the invite screen an action takes. */
object UserAction {
    enum class Kind(val tab: TabType) { LIKED(TabType.LIKED) }
}
