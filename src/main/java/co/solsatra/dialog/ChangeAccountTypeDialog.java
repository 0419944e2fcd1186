/*
 * Builds the confirmation for changing the account type, using the custom dialog type with a
 * white-tinted change icon over the accent color.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.solsatra.R;

public class ChangeAccountTypeDialog extends BaseDialog {

    public ChangeAccountTypeDialog(Context context, DialogInterface.OnClickListener onYesClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.settings_change_account_type_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_change_account_type_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.settings_change_account_type_dialog_change), onYesClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        setResourceId(R.mipmap.ic_change_512);
        setPictureTintColor(Color.WHITE);

        // Drops the alpha byte and forces full opacity so that Color.parseColor receives an
        // #AARRGGBB string; for example, an accent of 0x80123456 becomes "#FF123456".
        String color = "#FF" + String.format("%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), R.color.color_accent));
        setBackgroundColor(color);

        // Called last because it reads the resource id, tint and color set above.
        setDialogType(ALERT_TYPE_CUSTOM);
    }
}
