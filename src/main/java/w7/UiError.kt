// Minimal: common class (UiError), the lead merges twins
package w7

import M3.TopBarAction

/** An error as the screen shows it: its message and the action offered with it (retry ...). */
data class UiError(val message: String, val action: TopBarAction? = null)
