/*
 * Builds a confirmation BaseDialog with fixed title and message resources, one OK button that has
 * no click listener, and dialog type 1.
 */
package co.solsatra.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import co.solsatra.R;

public class UserSickSuccessfullyDialog extends BaseDialog {

    public UserSickSuccessfullyDialog(@NonNull final Context context) {
        super(context);
        setTitle(context.getResources().getString(R.string.matching_sick_alert_success_title));
        setMessage(context.getResources().getString(R.string.matching_sick_alert_success_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(1);
    }
}
