/*
 * Builds a confirmation dialog for creating a new matching and picks its message from an integer
 * type matching the five constants below. Create runs the caller's listener, and Cancel only
 * closes the dialog. The dialog type is set to -1, and the icon is then configured by hand as a
 * white-tinted add symbol on the success background colour.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.solsatra.R;

public class MatchingCreateNewMatchingDialog extends BaseDialog {
    public static final int TYPE_DEFAULT  = 0;
    public static final int TYPE_CLOSED   = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_FEMALE_ONLY = 3;
    public static final int TYPE_MALE_ONLY = 4;

    public MatchingCreateNewMatchingDialog(Context context, int type, DialogInterface.OnClickListener onClickListener) {
        super(context);

        // Starting with the default text means any type outside 0 to 4 falls back to it. For
        // example, type 7 matches no case and keeps the default message, while type 2 selects the
        // category text.
        String message = context.getResources().getString(R.string.matching_create_new_matching_alert_text);
        switch (type){
            case TYPE_DEFAULT:
                message = context.getResources().getString(R.string.matching_create_new_matching_alert_text);
                break;
            case TYPE_CLOSED:
                message = context.getResources().getString(R.string.matching_create_new_closed_matching_alert_text);
                break;
            case TYPE_CATEGORY:
                message = context.getResources().getString(R.string.matching_create_new_category_matching_alert_text);
                break;
            case TYPE_FEMALE_ONLY:
                message = context.getResources().getString(R.string.matching_create_new_female_only_matching_alert_text);
                break;
            case TYPE_MALE_ONLY:
                message = context.getResources().getString(R.string.matching_create_new_male_only_matching_alert_text);
                break;
        }

        setTitle(context.getResources().getString(R.string.matching_create_new_matching_alert_title));

        setMessage(message);

        setPositiveButton    (context.getResources().getString(R.string.matching_create_new_matching_alert_create), onClickListener);
        setNegativeButton    (context.getResources().getString(R.string.general_cancel), null);

        setDialogType(-1);

        // These inherited views are styled after setDialogType, so they replace whatever icon or
        // colour that call may have applied.
        mDialogBaseIcon.setImageResource(R.mipmap.ic_round_add_black_bold_144);
        mDialogBaseIcon.setColorFilter(Color.WHITE);
        mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_dialog_success));
    }
}
