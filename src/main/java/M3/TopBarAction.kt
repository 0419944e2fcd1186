// Minimal: common class (TopBarAction), the lead merges twins
package M3

import w7.UiText

/** An action the screen offers in its top bar (with an error: try again ...). */
class TopBarAction(val title: UiText, val actionCallback: () -> Unit)
