package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

/**
 * Shows a dialog, that say to the user,
 * that required fields of the place suggestion are missing.
 */
public class SuggestPlaceRequiredFieldsDialog extends BaseDialog
{

    public SuggestPlaceRequiredFieldsDialog(Context context)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.suggest_place_required_fields_dialog_title));
        setMessage(context.getResources().getString(R.string.suggest_place_required_fields_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // Type 3 matches the other hint dialogs. OK only closes the dialog.
        setDialogType(3);
    }
}
