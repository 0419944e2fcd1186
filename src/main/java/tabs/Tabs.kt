package tabs

/** The tabs of the invite screen. */
object Tabs {
    /** Which users a tab offers: suggested ones, liked ones, known ones. */
    enum class TabType { SUGGESTIONS, LIKED, KNOWN }
}
