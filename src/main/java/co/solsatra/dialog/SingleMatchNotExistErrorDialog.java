package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Displays a dialog with error message, that the user want to active the auto matching for single.
 * There are no more available users to match.
 */
public class SingleMatchNotExistErrorDialog extends MaterialAlertDialogBuilder
{
    /**
     * This dialog builds directly on MaterialAlertDialogBuilder, so it has none of BaseDialog's
     * type or picture settings.
     */
    public SingleMatchNotExistErrorDialog(Context context, DialogInterface.OnClickListener listener)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.notifications_single_matching_not_avaliable_dialog_title));
        setMessage(context.getResources().getString(R.string.notifications_single_matching_not_avaliable_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_back), null);
        // Only the negative Hide button calls the listener; the positive Back button just closes.
        setNegativeButton(context.getResources().getString(R.string.general_hide), listener);
    }
}
