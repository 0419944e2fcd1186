/*
 * Builds a BaseDialog from the not-found title and text resources, with an OK button that has no
 * listener, and passes dialog type 3.
 */
package co.solsatra.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import co.solsatra.R;

public class WhatsappNotInstalledDialog extends BaseDialog {

    public WhatsappNotInstalledDialog(@NonNull final Context context) {
        super(context);
        setTitle(context.getResources().getString(R.string.general_whatsapp_not_found_dialog_title));
        setMessage(context.getResources().getString(R.string.general_whatsapp_not_found_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(3);
    }
}
