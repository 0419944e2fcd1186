/*
 * Builds, but does not show, a plain Material confirmation for a place suggestion; the caller must
 * call show(), and OK has no listener, so pressing it only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Displays a confirmation dialog for a place suggestion
 */
public class SuggestPlaceConfirmDialog extends MaterialAlertDialogBuilder
{
    public SuggestPlaceConfirmDialog(Context context)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.suggest_place_confirm_dialog_title));
        setMessage(context.getResources().getString(R.string.suggest_place_confirm_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }
}
