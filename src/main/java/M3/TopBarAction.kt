/*
 * Holds a label and a callback for an error's top-bar action, readable under either pair of names;
 * a positional call picks the primary constructor, the second one only named arguments reach.
 */
package M3

import w7.UiText

/** An action the screen offers in its top bar beside an error (try again ...). */
class TopBarAction(val text: UiText, val action: () -> Unit) {
    /** The same action where the caller names its parts title and actionCallback. */
    constructor(title: UiText, actionCallback: () -> Unit, @Suppress("UNUSED_PARAMETER") named: Unit = Unit) : this(title, actionCallback)

    val title: UiText get() = text
    val actionCallback: () -> Unit get() = action
}
