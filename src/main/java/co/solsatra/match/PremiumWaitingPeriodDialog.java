/*
 * Builds a non-cancelable, premium-styled alert that tells the user how long to wait, naming only
 * the largest non-zero unit of the remaining time, and hands the given listener to its single
 * "next" button.
 */
package co.solsatra.match;

import android.content.Context;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.dialog.BaseDialog;

public class PremiumWaitingPeriodDialog extends BaseDialog {

    public PremiumWaitingPeriodDialog(Context context, long timeToWait, DialogInterface.OnClickListener onClickListener) {
        super(context);

        // timeToWait is read as milliseconds and split into whole hours plus the leftover minutes
        // and seconds; for example 5,400,000 ms gives 1 hour, 30 minutes and 0 seconds.
        long diffSeconds = timeToWait / 1000 % 60;
        long diffMinutes = timeToWait / (60 * 1000) % 60;
        long diffHours = timeToWait / (60 * 60 * 1000);

        String time;
        // Only the first matching unit is shown, so the example above reads as one hour and its 30
        // minutes are dropped; each unit picks a singular or plural label.
        if (diffHours > 1) {
            time = BaseActivity.stringFormatter("%d %@", diffHours, context.getResources().getString(R.string.general_hours));
        } else if (diffHours == 1) {
            time = BaseActivity.stringFormatter("%d %@", diffHours, context.getResources().getString(R.string.general_hour));
        } else if (diffMinutes > 1) {
            time = BaseActivity.stringFormatter("%d %@", diffMinutes, context.getResources().getString(R.string.general_minutes));
        } else if (diffMinutes == 1) {
            time = BaseActivity.stringFormatter("%d %@", diffMinutes, context.getResources().getString(R.string.general_minute));
        } else if (diffSeconds > 1) {
            time = BaseActivity.stringFormatter("%d %@", diffSeconds, context.getResources().getString(R.string.general_seconds));
        } else if (diffSeconds == 1) {
            time = BaseActivity.stringFormatter("%d %@", diffSeconds, context.getResources().getString(R.string.general_second));
        } else {
            // Reached when all three parts are zero or negative, such as a wait under one second.
            time = BaseActivity.stringFormatter("%d:%0.2d h", diffHours, diffMinutes);
        }

        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.matching_premium_waiting_period_alert_title), time));
        setMessage(context.getResources().getString(R.string.matching_premium_waiting_period_alert_text));
        setPositiveButton(context.getResources().getString(R.string.general_next), onClickListener);
        setResourceId(R.mipmap.ic_lock_512);
        setPictureTintColor(ContextCompat.getColor(getContext(), R.color.premium_gold));
        // Masks the gold color down to its RGB bits and prefixes alpha 0x40, giving an #AARRGGBB
        // string for a translucent gold.
        setBackgroundColor("#40" + String.format("%06X", (0xFFFFFF & ContextCompat.getColor(getContext(), R.color.premium_gold))));
        setDialogType(-1);
        setCancelable(false);
    }
}
