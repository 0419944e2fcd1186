package co.solsatra.cleanarch.feature.userDetail.presentation.dialog

import co.solsatra.dialog.EditTextFullscreenDialog

/**
 * Supplies only resource ids; the dialog itself comes from EditTextFullscreenDialog.
 */
class ReportUserDialog: EditTextFullscreenDialog() {
    // String resource ids
    override val hintResId = 2132020454
    override val messageResId = 2132020456
    override val menuItemTitleResId = 2132020455
    override val titleResId = 2132020457
}
