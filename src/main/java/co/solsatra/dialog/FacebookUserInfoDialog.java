/*
 * Builds an alert that reports an error tied to being logged in with Facebook, with a single OK
 * button whose null listener only closes it; the caller still has to call create() and show().
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class FacebookUserInfoDialog extends MaterialAlertDialogBuilder {

    public FacebookUserInfoDialog(Context context) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.settings_logged_in_with_facebook_error_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.settings_logged_in_with_facebook_error_dialog_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }
}
