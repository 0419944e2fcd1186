/*
 * Builds a one-button dialog from the settings_influencer_code_enter strings. It is set to type
 * value 2, the value the error dialogs here also use, and its OK button has no listener.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class EnterInfluencerErrorDialog extends BaseDialog {

    public EnterInfluencerErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.settings_influencer_code_enter_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_influencer_code_enter_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(2);
    }
}
