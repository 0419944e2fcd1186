/*
 * Builds an informational dialog about unlocking profile visitors. It has a title, a text and an
 * OK button with no listener, plus a picture tinted white on an accent-coloured panel.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.solsatra.R;

public class UnlockProfileVisitorInfoDialog extends BaseDialog {

    public UnlockProfileVisitorInfoDialog(Context context) {
        super(context);
        setTitle(getContext().getResources().getString(R.string.discover_unlock_profile_visitor_dialog_title));
        setMessage(getContext().getResources().getString(R.string.discover_unlock_profile_visitor_dialog_text));
        setPositiveButton(getContext().getResources().getString(R.string.general_ok), null);
        setResourceId(R.mipmap.ic_visible_2_512);
        setPictureTintColor(Color.WHITE);
        // The accent's own alpha is dropped and "FF" is put in its place. For example, 0x40ABCDEF
        // yields "#FFABCDEF", and 0x00000A yields "#FF00000A" because of the zero padding.
        String colorCode = "#" + "FF" + String.format("%06X", (0xFFFFFF & ContextCompat.getColor(getContext(), R.color.color_accent)));
        setBackgroundColor(colorCode);
        setDialogType(-1);
    }
}
