/*
 * Fills the fullscreen text-entry dialog with block-specific content: each overridden getter
 * returns the string or drawable resource ID for its menu item, title, message, image and hint.
 */
package co.solsatra.cleanarch.feature.matchingDetail.presentation.dialog

import co.solsatra.dialog.EditTextFullscreenDialog

class BlockMatchingDialog : EditTextFullscreenDialog() {
    override val menuItemTitleResId: Int
        get() = co.solsatra.R.string.dialog_block_menu_item_title
    override val titleResId: Int
        get() = co.solsatra.R.string.dialog_block_title
    override val messageResId: Int
        get() = co.solsatra.R.string.dialog_block_message
    /**
     * Unlike the report dialog, this one also supplies an image.
     */
    override val imageResId: Int
        get() = co.solsatra.R.drawable.block
    override val hintResId: Int
        get() = co.solsatra.R.string.dialog_block_hint
}
