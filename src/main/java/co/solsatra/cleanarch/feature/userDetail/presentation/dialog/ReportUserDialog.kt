/*
 * Reuses EditTextFullscreenDialog for reporting a user, overriding only its four string resource
 * ids: hint, message, menu item title and title.
 */
package co.solsatra.cleanarch.feature.userDetail.presentation.dialog

import co.solsatra.R
import co.solsatra.dialog.EditTextFullscreenDialog

class ReportUserDialog: EditTextFullscreenDialog() {
    // String resource ids
    override val hintResId = R.string.reportDialogHint
    override val messageResId = R.string.reportDialogMessage
    override val menuItemTitleResId = R.string.reportDialogMenuItemTitle
    override val titleResId = R.string.reportDialogTitle
}
