/*
 * Builds a Material alert dialog from the fixed verified title and text resources, with an OK
 * button whose null listener means a click only dismisses it.
 */
package co.solsatra.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class UserVerifiedDialog extends MaterialAlertDialogBuilder {

    public UserVerifiedDialog(@NonNull final Context context) {
        super(context);
        setTitle(context.getResources().getString(R.string.user_dialog_verified_title));
        setMessage(context.getResources().getString(R.string.user_dialog_verified_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }
}
