/*
 * Builds a plain Material alert, without the shared icon header, that asks to confirm a profile
 * color change; Yes runs the caller's listener and cancel only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ChangeProfileColorDialog extends MaterialAlertDialogBuilder {

    public ChangeProfileColorDialog(Context context, DialogInterface.OnClickListener onYesClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.settings_edit_profile_color_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_edit_profile_color_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_yes), onYesClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
