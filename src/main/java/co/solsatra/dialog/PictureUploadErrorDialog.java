/*
 * Builds a BaseDialog from the image-preview error title and text, with one OK button and dialog
 * type 2.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class PictureUploadErrorDialog extends BaseDialog {

    public PictureUploadErrorDialog(Context context){

        super(context);

        setTitle(context.getResources().getString(R.string.imagepreview_error_dialog_title));
        setMessage(context.getResources().getString(R.string.imagepreview_error_dialog_text));
        // No listener is attached to OK, so callers cannot react to this press.
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(2);

    }

}
