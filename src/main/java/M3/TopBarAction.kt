package M3

import w7.UiText

/** An action the screen offers in its top bar beside an error (try again ...). */
class TopBarAction(val text: UiText, val action: () -> Unit) {
    val title: UiText get() = text
    val actionCallback: () -> Unit get() = action
}
