/*
 * Builds the success notice for a profile color change, using the shared icon header, with fixed
 * strings and a single OK button that only closes it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ChangeProfileColorSuccessfullyDialog extends BaseDialog {

    public ChangeProfileColorSuccessfullyDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.settings_edit_profile_color_success_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_edit_profile_color_success_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_SUCCESS);
    }
}
