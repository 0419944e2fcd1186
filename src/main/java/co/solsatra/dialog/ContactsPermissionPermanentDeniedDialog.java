/*
 * Builds an alert for a contacts permission that has been denied permanently, with a settings
 * button and a cancel button that each run a caller-supplied listener. The alert stays cancelable,
 * so back press or an outside tap closes it without running either listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ContactsPermissionPermanentDeniedDialog extends MaterialAlertDialogBuilder {

    public ContactsPermissionPermanentDeniedDialog(Context context, DialogInterface.OnClickListener yesOnclickListener, DialogInterface.OnClickListener noOnclickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.unlockfeature_permission_denied_dialog_title));
        setMessage(context.getResources().getString(R.string.unlockfeature_permission_denied_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.unlockfeature_permission_denied_dialog_settings), yesOnclickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), noOnclickListener);
    }

}
