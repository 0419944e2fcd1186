/*
 * One constant, the conversations tab, for code that switches tabs.
 */
package maintab

/**
 * The tabs of the main screen that the app selects from code.
 */
enum class MainTab {
    CONVERSATIONS
}
