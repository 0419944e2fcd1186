/*
 * Builds an informational dialog about unlocking a user's like. It has a title, a text and an OK
 * button with no listener, plus a picture tinted white on an opaque accent-coloured background.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.solsatra.R;

public class UnlockLikeInfoDialog extends BaseDialog {

    public UnlockLikeInfoDialog(Context context) {
        super(context);
        setTitle(getContext().getResources().getString(R.string.discover_unlock_user_like_dialog_title));
        setMessage(getContext().getResources().getString(R.string.discover_unlock_user_like_dialog_text));
        setPositiveButton(getContext().getResources().getString(R.string.general_ok), null);
        setResourceId(R.mipmap.ic_star_512);
        setPictureTintColor(Color.WHITE);
        // Masking with 0xFFFFFF removes the alpha byte and %06X pads the value to six hex digits,
        // so an accent of 0x80123ABC becomes "#FF123ABC", an opaque colour string.
        String colorCode = "#" + "FF" + String.format("%06X", (0xFFFFFF & ContextCompat.getColor(getContext(), R.color.color_accent)));
        setBackgroundColor(colorCode);
        setDialogType(-1);
    }
}
