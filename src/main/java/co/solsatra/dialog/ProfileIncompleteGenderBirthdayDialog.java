/*
 * Builds a BaseDialog from the gender-required profile strings, with one OK button and dialog type
 * 3.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ProfileIncompleteGenderBirthdayDialog extends BaseDialog {

    public ProfileIncompleteGenderBirthdayDialog(Context context){

        super(context);

        setTitle(context.getResources().getString(R.string.editprofile_gender_required_dialog_title));
        setMessage(context.getResources().getString(R.string.editprofile_gender_required_dialog_text));
        // OK has no listener, so pressing it triggers no caller code.
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(3);

    }

}
