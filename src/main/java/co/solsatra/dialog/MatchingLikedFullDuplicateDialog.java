/*
 * Offers to duplicate a matching, create a new one, or close through the neutral OK button, using
 * texts from the liked-full string resources. The duplicate button runs the first listener and the
 * create button runs the second; OK has none.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.solsatra.R;

public class MatchingLikedFullDuplicateDialog extends BaseDialog {
    public MatchingLikedFullDuplicateDialog(Context context, DialogInterface.OnClickListener onGoToMatchingFinishedAndDuplicate, DialogInterface.OnClickListener onClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_liked_full_duplicate_dialog_title));

        setMessage(context.getResources().getString(R.string.matching_liked_full_duplicate_dialog_text));

        setPositiveButton(context.getResources().getString(R.string.matching_liked_full_duplicate_dialog_duplicate), onGoToMatchingFinishedAndDuplicate);
        setNegativeButton(context.getResources().getString(R.string.matching_liked_full_duplicate_dialog_create), onClickListener);

        setNeutralButton(context.getResources().getString(R.string.general_ok), null);

        // Type -1 is followed by explicit icon setup: the add symbol tinted white on the success
        // colour. It is set after the type, so it overrides anything the type applied.
        setDialogType(-1);

        mDialogBaseIcon.setImageResource(R.mipmap.ic_round_add_black_bold_144);
        mDialogBaseIcon.setColorFilter(Color.WHITE);
        mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_dialog_success));
    }
}
