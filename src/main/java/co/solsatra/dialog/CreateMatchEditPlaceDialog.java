/*
 * Builds a two-button dialog about editing the match place, with title and text taken from string
 * resources. Cancel is given no listener, while Edit forwards the click to the caller's
 * editOnClickListener, so any edit action happens only in the caller.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class CreateMatchEditPlaceDialog extends BaseDialog {

    public CreateMatchEditPlaceDialog(Context context, DialogInterface.OnClickListener editOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.create_matching_edit_place_dialog_title));
        setMessage(context.getResources().getString(R.string.create_matching_edit_place_dialog_text));
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        setPositiveButton(context.getResources().getString(R.string.general_edit), editOnClickListener);

        setDialogType(3);
    }
}
