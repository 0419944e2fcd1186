/*
 * Presents an invite from another user and lets the receiver answer it, using the plain Material
 * builder instead of BaseDialog. The title and message are filled with the inviting user's name
 * and the match's date and time. The caller's listeners are attached to the buttons. The
 * constructor only configures the builder, so the caller still has to create and show the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.MatchInvite;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MatchCounterProposalDialog extends MaterialAlertDialogBuilder {


    /**
     * Both formats read Locale.getDefault() when this object is built, so day and month names
     * follow the device language at that moment.
     */
    SimpleDateFormat mSdfDate = new SimpleDateFormat("EE dd. MMMM", Locale.getDefault()); // Saturday 21. March
    SimpleDateFormat mSdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault()); // 17:23


    public MatchCounterProposalDialog(Context context, MatchInvite invite, DialogInterface.OnClickListener counterProposalListener,
                                      DialogInterface.OnClickListener laterListener,
                                      DialogInterface.OnClickListener rejectListener) {
        super(context);

        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.notifications_single_matching_dialog_title), invite.getUser().getName()));
        // The message nests two formatting steps. general_date_formatted is first filled with the
        // date and the time of the same getDateTime value, and that string becomes the second
        // argument after the user's name. invite, its user and its match must all be non-null.
        setMessage(BaseActivity.stringFormatter(context.getResources().getString(R.string.notifications_single_matching_dialog_text), invite.getUser().getName(), BaseActivity.stringFormatter(context.getResources().getString(R.string.general_date_formatted), mSdfDate.format(invite.getMatch().getDateTime()), mSdfTime.format(invite.getMatch().getDateTime()))));
        setPositiveButton(context.getResources().getString(R.string.notifications_single_matching_dialog_counterproposal), counterProposalListener);
        // The neutral button carries the reject label and calls rejectListener.
        setNeutralButton(context.getResources().getString(R.string.notifications_reject_invitation_dialog_reject), rejectListener);
    }


}
