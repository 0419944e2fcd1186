/*
 * Builds a Material alert dialog for a user's tags. The title inserts the user's name through
 * BaseActivity.stringFormatter, the message is getTagsFormatted(), and the listener-less OK button
 * only dismisses the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class UserTagsDialog extends MaterialAlertDialogBuilder {

    public UserTagsDialog(@NonNull final Context context, @NonNull User user) {
        super(context);
        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.user_dialog_more_tags_title),
                user.getName()));
        setMessage(user.getTagsFormatted());
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }
}
