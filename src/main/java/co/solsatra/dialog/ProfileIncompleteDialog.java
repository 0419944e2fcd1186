/*
 * Builds a BaseDialog from the required-profile strings, with one OK button and dialog type 3.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ProfileIncompleteDialog extends BaseDialog {

    public ProfileIncompleteDialog(Context context){

        super(context);

        setTitle(context.getResources().getString(R.string.editprofile_required_dialog_title));
        setMessage(context.getResources().getString(R.string.editprofile_required_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // Type 3 here, whereas the upload and redeem error dialogs in this package pass 2.
        setDialogType(3);

    }

}
