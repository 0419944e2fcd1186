package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class HideMatchingDialog extends BaseDialog {

    public HideMatchingDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.matching_hide_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.matching_hide_dialog_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.matching_hide), listener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
