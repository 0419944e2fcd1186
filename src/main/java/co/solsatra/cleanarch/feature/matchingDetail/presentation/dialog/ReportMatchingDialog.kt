/*
 * Fills the fullscreen text-entry dialog with report-specific strings for its menu item, title,
 * message and hint. It does not override an image resource.
 */
package co.solsatra.cleanarch.feature.matchingDetail.presentation.dialog

import co.solsatra.dialog.EditTextFullscreenDialog

class ReportMatchingDialog : EditTextFullscreenDialog() {
    override val menuItemTitleResId: Int
        get() = co.solsatra.R.string.report_matching_dialog_top_menu_send
    override val titleResId: Int
        get() = co.solsatra.R.string.report_matching_dialog_title
    override val messageResId: Int
        get() = co.solsatra.R.string.report_matching_dialog_message
    override val hintResId: Int
        get() = co.solsatra.R.string.report_matching_dialog_hint
}
