/*
 * Offers three choices once a matching is finished: duplicate it, create a new one, or close with
 * OK. The positive button runs the first listener (duplicate) and the negative button runs the
 * second (create). Like the create dialog, it uses type -1 and then sets its own add icon.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.solsatra.R;

public class MatchingFinishedDuplicateDialog extends BaseDialog {
    public MatchingFinishedDuplicateDialog(Context context, DialogInterface.OnClickListener onGoToMatchingFinishedAndDuplicate, DialogInterface.OnClickListener onClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_finished_duplicate_dialog_title));

        setMessage(context.getResources().getString(R.string.matching_finished_duplicate_dialog_text));

        setPositiveButton(context.getResources().getString(R.string.matching_finished_duplicate_dialog_duplicate), onGoToMatchingFinishedAndDuplicate);
        // The create label comes from the liked-full dialog's string resource, so changing that
        // resource changes both dialogs.
        setNegativeButton(context.getResources().getString(R.string.matching_liked_full_duplicate_dialog_create), onClickListener);

        setNeutralButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(-1);

        mDialogBaseIcon.setImageResource(R.mipmap.ic_round_add_black_bold_144);
        mDialogBaseIcon.setColorFilter(Color.WHITE);
        mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_dialog_success));
    }
}
