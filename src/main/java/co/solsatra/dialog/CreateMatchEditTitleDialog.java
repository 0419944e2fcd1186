/*
 * Builds a two-button dialog about editing the match title, with title and text taken from string
 * resources. Cancel has no listener, and Edit hands the click to the caller's editOnClickListener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class CreateMatchEditTitleDialog extends BaseDialog {

    public CreateMatchEditTitleDialog(Context context, DialogInterface.OnClickListener editOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.create_matching_edit_title_dialog_title));
        setMessage(context.getResources().getString(R.string.create_matching_edit_title_dialog_text));
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        setPositiveButton(context.getResources().getString(R.string.general_edit), editOnClickListener);

        // Passes the same type value as CreateMatchEditPlaceDialog, which has the same buttons.
        setDialogType(3);
    }
}
