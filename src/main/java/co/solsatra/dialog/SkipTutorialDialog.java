/*
 * Asks whether to skip the tutorial; only the skip-now button runs the caller's listener, while
 * don't-skip has no listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

/**
 * Show the dialog, if the user want to skip the tutorial
 */
public class SkipTutorialDialog extends BaseDialog
{
    public SkipTutorialDialog(Context context, DialogInterface.OnClickListener listener)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.welcome_skip_dialog_title));
        setMessage(context.getResources().getString(R.string.welcome_skip_dialog_text));
        // The caller's listener is tied only to skip now, so the skipping itself has to happen
        // there.
        setPositiveButton(context.getResources().getString(R.string.welcome_skip_dialog_skip_now), listener);
        setNegativeButton(context.getResources().getString(R.string.welcome_skip_dialog_dont_skip), null);
        setDialogType(3);
    }
}
