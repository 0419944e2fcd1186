/*
 * Builds a BaseDialog greeting a newly registered user by name and prompting a picture choice,
 * with dialog type 5.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

public class RegisterSuccessfullyChoosePictureDialog extends BaseDialog {

    public RegisterSuccessfullyChoosePictureDialog(Context context, User user, DialogInterface.OnClickListener onChooseClicked){

        super(context);

        // The title template gets the user's name as its only argument. The user must be non-null,
        // since getName() is called on it here.
        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.register_success_choose_picture_dialog_title), user.getName()));
        setMessage(context.getResources().getString(R.string.register_success_choose_picture_dialog_text));
        // The choose button runs the caller's onChooseClicked, and this is the dialog's only
        // button.
        setPositiveButton(context.getResources().getString(R.string.register_success_choose_picture_dialog_choose), onChooseClicked);
        setDialogType(5);

    }

}
