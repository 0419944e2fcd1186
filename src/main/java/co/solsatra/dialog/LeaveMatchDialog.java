/*
 * Builds the confirmation shown before leaving a match. It uses the creator wording when the
 * current user from MainApplication.getUser_2() created the match, and the plain wording
 * otherwise. Both variants hand leaveListener to the confirm button and no listener to the cancel
 * button. It also sets a white-tinted icon on a background in the app's accent colour, type -1 and
 * non-cancelable.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.Objects.Match;

public class LeaveMatchDialog extends BaseDialog {


    public LeaveMatchDialog(Context context, Match match, DialogInterface.OnClickListener leaveListener) {
        super(context);

        // A match without a creator takes the plain branch; the null check keeps getId from being
        // called on a missing creator.
        if (match.getCreator() != null && match.getCreator().getId() == MainApplication.getUser_2().getId()) {
            // Mein Matching verlassen

            setTitle(context.getResources().getString(R.string.matching_creator_leave_alert_title));
            setMessage(context.getResources().getString(R.string.matching_creator_leave_alert_text));
            setPositiveButton(context.getResources().getString(R.string.matching_creator_leave_alert_yes), leaveListener);
            setNegativeButton(context.getResources().getString(R.string.matching_creator_leave_alert_no), null);
                }
        else {
            // Matching verlassen

            setTitle(context.getResources().getString(R.string.matching_leave_alert_title));
            setMessage(context.getResources().getString(R.string.matching_leave_alert_text));
            setPositiveButton(context.getResources().getString(R.string.matching_leave_alert_yes), leaveListener);
            setNegativeButton(context.getResources().getString(R.string.matching_leave_alert_no), null);
        }

        setResourceId(R.mipmap.ic_leaving_queue_512);
        setPictureTintColor(Color.WHITE);
        // Masks the accent colour to its RGB bits and forces full alpha: an accent of 0x80336699
        // becomes 0x336699, formatted as the string #FF336699.
        setBackgroundColor("#FF" + String.format("%06X", (0xFFFFFF & ContextCompat.getColor(getContext(), R.color.color_accent))));

        setDialogType(-1);
        setCancelable(false);
    }


}
