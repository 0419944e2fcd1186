/*
 * Adapts FacebookUserInfoDialog to callers that want an AlertDialog: the constructor passes only
 * the context, and build() returns the superclass's create() result.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.FacebookUserInfoDialog;

/**
 * Email and password belong to the social sign-in account: co.solsatra.dialog.FacebookUserInfoDialog, built by the caller.
 */
public class FacebookAccountDialog extends FacebookUserInfoDialog {

    public FacebookAccountDialog(Context context) {
        super(context);
    }

    public AlertDialog build() {
        return create();
    }
}
