/*
 * Builds a confirmation for removing a liked user, using the userliked_remove strings on a plain
 * MaterialAlertDialogBuilder. Remove runs deleteFavoriteOnClickListener and Cancel dismisses with
 * no listener. The caller must call show or create to display the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DeleteFavoriteDialog extends MaterialAlertDialogBuilder {

    public DeleteFavoriteDialog(Context context, DialogInterface.OnClickListener deleteFavoriteOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.userliked_remove_dialog_title));
        setMessage(context.getResources().getString(R.string.userliked_remove_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_remove), deleteFavoriteOnClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
