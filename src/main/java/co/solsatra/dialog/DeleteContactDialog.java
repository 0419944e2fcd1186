/*
 * Builds a confirmation for removing a contact, on MaterialAlertDialogBuilder without a dialog
 * type. Remove passes the click to deleteContactOnClickListener, while the null-listener Cancel
 * just dismisses. The removal itself happens only in the caller's listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DeleteContactDialog extends MaterialAlertDialogBuilder {

    public DeleteContactDialog(Context context, DialogInterface.OnClickListener deleteContactOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.chats_remove_contact_dialog_title));
        setMessage(context.getResources().getString(R.string.chats_remove_contact_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_remove), deleteContactOnClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
