/*
 * Builds a BaseDialog from the image-preview success strings, with one Next-labelled button and
 * dialog type 1.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class PictureUploadSuccessfullyDialog extends BaseDialog {

    public PictureUploadSuccessfullyDialog(Context context, DialogInterface.OnClickListener onOkClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.imagepreview_success_dialog_title));
        setMessage(context.getResources().getString(R.string.imagepreview_success_dialog_text));
        // The button label is the general Next string, while the caller's onOkClicked is what runs
        // on the press; a null listener is passed through unchanged.
        setPositiveButton(context.getResources().getString(R.string.general_next), onOkClicked);
        setDialogType(1);

    }

}
