/*
 * Builds a plain Material success message for a suggested place, which the caller still has to
 * show.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Displays a message with info that suggesting the place was successful
 */
public class SuggestPlaceSuccessDialog extends MaterialAlertDialogBuilder
{
    public SuggestPlaceSuccessDialog(Context context, DialogInterface.OnClickListener listener)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.suggest_place_success_dialog_title));
        setMessage(context.getResources().getString(R.string.suggest_place_success_dialog_text));
        // The listener runs when OK is pressed, and the dialog closes as well.
        setPositiveButton(context.getResources().getString(R.string.general_ok), listener);
        // Back presses and outside touches cannot close it, so OK and its listener are the only
        // way out.
        setCancelable(false);
    }
}
