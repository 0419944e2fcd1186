/*
 * Builds a non-cancelable confirmation that contacts were invited. Its single OK button runs the
 * caller's listener and is the only way to close it, so follow-up work belongs in that listener.
 * It passes dialog type 1.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class ContactsInviteSuccessfullyDialog extends BaseDialog {

    public ContactsInviteSuccessfullyDialog(Context context, DialogInterface.OnClickListener yesOnclickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.invitecontacts_success_dialog_title));
        setMessage(context.getResources().getString(R.string.invitecontacts_success_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), yesOnclickListener);
        setCancelable(false);
        setDialogType(1);
    }

}
