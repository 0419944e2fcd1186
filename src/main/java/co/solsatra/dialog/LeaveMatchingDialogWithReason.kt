/*
 * Configures the full-screen text dialog with a caller-supplied title and message, plus a fixed
 * hint, image and save-item title from resources, whose nonzero IDs take precedence in
 * onViewCreated.
 */
package co.solsatra.dialog

import co.solsatra.R

class LeaveMatchingDialogWithReason(

    private val dialogTitle: String,
    private val dialogMessage: String

) : EditTextFullscreenDialog() {

    override val title: String
        get() = dialogTitle

    override val message: String
        get() = dialogMessage

    override val hintResId: Int
        get() = R.string.hint_error_report

    override val imageResId: Int
        get() = R.drawable.img_broken_heart

    override val menuItemTitleResId: Int
        get() = R.string.button_leave_connection
}
