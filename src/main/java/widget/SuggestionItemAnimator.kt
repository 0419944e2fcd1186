/*
 * Small helpers for a suggestion list and its text field.
 */
package widget

import android.widget.EditText
import androidx.recyclerview.widget.DefaultItemAnimator

/** Suggestions change in place, without the fade of a changed item. */
class SuggestionItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}

/** Focuses [input] with the cursor after its text. */
fun prepareInput(input: EditText) {
    input.requestFocus()
    // A null text counts as length 0, so the cursor goes to the start.
    input.setSelection(input.text?.length ?: 0)
}
