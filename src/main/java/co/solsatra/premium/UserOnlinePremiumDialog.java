/*
 * Builds a cancelable dialog from the user_online_premium strings. The yes button passes clicks to
 * the caller's listener and the no button has no listener. It shows the online icon tinted gold on
 * a very light gold background.
 */
package co.solsatra.premium;

import android.content.Context;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import co.solsatra.R;
import co.solsatra.dialog.BaseDialog;

public class UserOnlinePremiumDialog extends BaseDialog {

    public UserOnlinePremiumDialog(Context context, DialogInterface.OnClickListener onPlanClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.user_online_premium_alert_title));
        setMessage(context.getResources().getString(R.string.user_online_premium_alert_text));
        setPositiveButton(context.getResources().getString(R.string.user_online_premium_alert_yes), onPlanClickListener);
        setNegativeButton(context.getResources().getString(R.string.user_online_premium_alert_no), null);
        setResourceId(R.mipmap.ic_online_256);
        setPictureTintColor(ContextCompat.getColor(getContext(), R.color.premium_gold));
        // Keeps only the low 24 RGB bits and puts FF in front, so the background is always fully
        // opaque; a resource color 0x80FFF0C0 becomes "#FFFFF0C0".
        setBackgroundColor("#FF" + String.format("%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), R.color.premium_gold_very_light)));
        setDialogType(-1);
        setCancelable(true);
    }
}
