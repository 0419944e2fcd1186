/*
 * Builds a Material alert offering to suggest a place, with a suggest button wired to the caller's
 * listener and a Cancel button.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PlaceInfoDialog extends MaterialAlertDialogBuilder {

    public PlaceInfoDialog(Context context, DialogInterface.OnClickListener onSuggestClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.places_suggest_dialog_title));
        setMessage(context.getResources().getString(R.string.places_suggest_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.places_suggest_dialog_button), onSuggestClicked);
        // Cancel gets a null listener; an AlertDialog button with no listener just dismisses the
        // dialog.
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);

    }

}
