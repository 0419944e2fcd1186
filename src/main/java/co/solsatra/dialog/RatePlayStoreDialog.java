/*
 * Builds a three-button Material alert from the Android rate-success strings. The positive button
 * runs onRateOnPlayStore, the negative runs onInviteToGroupOnFacebook, and the neutral button is
 * Cancel.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class RatePlayStoreDialog extends MaterialAlertDialogBuilder {

    public RatePlayStoreDialog(Context context, DialogInterface.OnClickListener onRateOnPlayStore, DialogInterface.OnClickListener onInviteToGroupOnFacebook){

        super(context);

        setTitle(context.getResources().getString(R.string.ratematching_success_dialog_title_android));
        setMessage(context.getResources().getString(R.string.ratematching_success_dialog_text_android));
        setPositiveButton(context.getResources().getString(R.string.ratematching_success_dialog_play_store_android), onRateOnPlayStore);
        setNegativeButton(context.getResources().getString(R.string.ratematching_success_dialog_invite_android), onInviteToGroupOnFacebook);
        // The neutral Cancel has no listener, so it only dismisses; the other two buttons dismiss
        // as well, after their listener runs.
        setNeutralButton(context.getResources().getString(R.string.general_cancel), null);

    }

}
