/*
 * Builds a confirmation for removing a chat conversation, directly on MaterialAlertDialogBuilder
 * with no dialog type. Remove calls deleteConversationOnClickListener, and Cancel has a null
 * listener, so it only dismisses. Its strings differ from DeleteContactDialog, which has the same
 * button layout.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DeleteContactConversationDialog extends MaterialAlertDialogBuilder {

    public DeleteContactConversationDialog(Context context, DialogInterface.OnClickListener deleteConversationOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.chats_remove_chat_dialog_title));
        setMessage(context.getResources().getString(R.string.chats_remove_chat_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_remove), deleteConversationOnClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
