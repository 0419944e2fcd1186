package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

/**
 * Shows a message, that displays a dialog with to much tags are choosed
 */
public class ToManyTagsChoosedErrorDialog extends BaseDialog
{

    public ToManyTagsChoosedErrorDialog(Context context)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.choose_tags_too_much_tags_dialog_title));
        setMessage(context.getResources().getString(R.string.choose_tags_too_much_tags_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // Type 3 matches the other hint dialogs. OK has no listener.
        setDialogType(3);
    }
}
