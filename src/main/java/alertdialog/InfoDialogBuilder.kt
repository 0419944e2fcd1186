/*
 * Extends the Material dialog builder with setters that return InfoDialogBuilder, so chained calls
 * keep this type.
 */
package alertdialog

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** An information dialog: title, text, icon, an OK button and an optional extra button. */
class InfoDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    /**
     * The overrides narrow the return type; without them a chain would fall back to the base
     * builder.
     */
    override fun setTitle(title: CharSequence?): InfoDialogBuilder = apply { super.setTitle(title) }

    fun setMessageText(text: CharSequence): InfoDialogBuilder = apply { setMessage(text) }

    fun setIconResource(iconId: Int): InfoDialogBuilder = apply { setIcon(iconId) }

    override fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): InfoDialogBuilder =
        apply { super.setPositiveButton(textId, listener) }

    /**
     * The extra button is the dialog's neutral button.
     */
    fun setExtraButton(text: CharSequence, listener: DialogInterface.OnClickListener): InfoDialogBuilder =
        apply { setNeutralButton(text, listener) }
}
