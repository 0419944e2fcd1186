/*
 * Builds a BaseDialog asking the user to rate a match. It has a rate-now button wired to the
 * caller and a later button with no listener. It also shows a white-tinted icon on an
 * accent-colored background, uses dialog type -1 and is made non-cancelable.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.solsatra.R;

public class RateMatchDialog extends BaseDialog {

    public RateMatchDialog(Context context, DialogInterface.OnClickListener onRateNowClicked){

        super(context);

        setTitle(getContext().getResources().getString(R.string.ratematching_dialog_title));
        setMessage(getContext().getResources().getString(R.string.ratematching_dialog_text));
        setPositiveButton(getContext().getResources().getString(R.string.ratematching_dialog_rate_now), onRateNowClicked);
        setNegativeButton(getContext().getResources().getString(R.string.ratematching_dialog_later), null);
        setResourceId(R.mipmap.ic_pass_fail_512);
        setPictureTintColor(Color.WHITE);
        // Masking with 0xFFFFFF drops the accent color's alpha, and %06X prints the remaining RGB
        // as six zero-padded uppercase hex digits. The "#FF" prefix therefore forces full opacity;
        // for example, 0x80123456 becomes "#FF123456".
        setBackgroundColor("#FF" + String.format("%06X", (0xFFFFFF & ContextCompat.getColor(getContext(), R.color.color_accent))));
        setDialogType(-1);
        setCancelable(false);

    }

}
