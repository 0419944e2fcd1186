/*
 * Report-message dialog that reuses the full-screen edit-text dialog and only supplies the string
 * resources for its title, message, menu item and hint.
 */
package co.solsatra.cleanarch.feature.messaging.presentation.dialog

import co.solsatra.R
import co.solsatra.dialog.EditTextFullscreenDialog

class ReportMessageDialog : EditTextFullscreenDialog() {
    override val titleResId = R.string.reportDialogTitle

    override val messageResId = R.string.reportDialogMessage

    override val menuItemTitleResId = R.string.reportDialogMenuItemTitle

    override val hintResId = R.string.reportDialogHint
}
