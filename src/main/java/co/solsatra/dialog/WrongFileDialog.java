/*
 * Builds an error BaseDialog with the general error title, the wrong-file message text, an OK
 * button with no listener, and dialog type 2.
 */
package co.solsatra.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import co.solsatra.R;

public class WrongFileDialog extends BaseDialog {

    public WrongFileDialog(@NonNull final Context context) {
        super(context);
        setTitle(context.getResources().getString(R.string.general_error));
        setMessage(context.getResources().getString(R.string.wrong_file_dialog_error_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(2);
    }
}
