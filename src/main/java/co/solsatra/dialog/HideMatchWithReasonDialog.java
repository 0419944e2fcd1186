/*
 * Builds and shows a dialog for hiding a match invite, either plainly or with a written reason,
 * all from inside the constructor. Because the constructor calls create() and show() itself, a
 * caller that calls create() again builds a second dialog. The text names the invite's user. The
 * reason button stays disabled until the reason field holds at least 80 characters, and its label
 * counts down how many are still missing.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.MatchInvite;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class HideMatchWithReasonDialog extends MaterialAlertDialogBuilder {

    private static final String TAG = "HideMatchWithReasonDialog";
    /**
     * Fade-in length in milliseconds; it overrides the duration set in the fade_in animation
     * resource.
     */
    private static final long ANIMATION_DURATION = 300;

    Context mContext;
    MatchInvite mMatchInvite;

    RelativeLayout mIconLayout;
    ImageView mIcon;
    TextView mTitle;
    TextView mText;
    EditText mReason;
    Animation mFadeIn;

    /**
     * The dialog created from this builder, kept so that the show listener can reach its positive
     * button.
     */
    AlertDialog mDialog;

    /**
     * hideListener handles the plain Hide button and onClickWithReasonListener handles the reason
     * button; matchInvite must carry a user, because that user's name is formatted into the text.
     */
    public HideMatchWithReasonDialog(Context context, MatchInvite matchInvite, DialogInterface.OnClickListener hideListener, OnClickWithReasonListener onClickWithReasonListener){
        super(context);

        mContext = context;
        mMatchInvite = matchInvite;

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_hide_match_with_reason, null);

        mIconLayout = dialogView.findViewById(R.id.hide_match_with_reason_icon_layout);
        mIcon = dialogView.findViewById(R.id.hide_match_with_reason_icon);
        mTitle = dialogView.findViewById(R.id.hide_match_with_reason_title);
        mText = dialogView.findViewById(R.id.hide_match_with_reason_text);
        mReason = dialogView.findViewById(R.id.hide_match_with_reason_reason);

        // load animation
        mFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeIn.setDuration(ANIMATION_DURATION);

        // add to base
        setView(dialogView);

        // title
        mTitle.setText(context.getResources().getString(R.string.matching_invite_hide_reason_dialog_title));

        // text
        mText.setText(BaseActivity.stringFormatter(context.getResources().getString(R.string.matching_invite_hide_reason_dialog_text), mMatchInvite.getUser().getName()));

        // buttons
        setPositiveButton(context.getResources().getString(R.string.matching_invite_hide_reason_dialog_hide_reason), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getReason() is read when the button is tapped, so the listener gets the field's
                // text at that moment, which is at least 80 characters long because the button is
                // disabled below that.
                onClickWithReasonListener.onClick(dialog, which, getReason());
            }
        });
        setNeutralButton(context.getResources().getString(R.string.matching_invite_hide_reason_dialog_hide), hideListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);

        // create() builds the AlertDialog now so the show listener can be attached before show();
        // button views exist only after the dialog is shown, so they are looked up in onShow.
        mDialog = create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // hide icon
                mIconLayout.setVisibility(View.GONE);
                // animate icon
                mIcon.startAnimation(mFadeIn);

                // Starts disabled because the reason field starts empty, and the watcher below
                // only runs on later edits.
                Button reasonButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                reasonButton.setEnabled(false);

                mReason.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // There are three states by length: 0 keeps the plain label disabled, 80
                        // or more enables the button, and anything in between shows the remainder,
                        // so 25 typed characters give 80 - 25 = 55.
                        if(mReason.getText() != null && mReason.getText().length() == 0){
                            // text field is empty
                            reasonButton.setEnabled(false);
                            reasonButton.setText(mContext.getString(R.string.matching_invite_hide_reason_dialog_hide_reason));
                        } else if(mReason.getText() != null && mReason.getText().length() >= 80){
                            // 80 or more characters, continue button
                            reasonButton.setEnabled(true);
                            reasonButton.setText(mContext.getString(R.string.matching_invite_hide_reason_dialog_hide_reason));
                        } else {
                            // under 80 characters
                            reasonButton.setEnabled(false);
                            // show left Characters
                            reasonButton.setText(BaseActivity.stringFormatter(mContext.getString(R.string.matching_invite_hide_reason_dialog_hide_reason_remaining_characters), 80-mReason.getText().length()));
                        }
                    }
                });

            }
        });
        mDialog.show();
    }

    /**
     * Current content of the reason field as a string, or an empty string if nothing was typed.
     */
    public String getReason(){
        return mReason.getText().toString();
    }

    /**
     * Works like DialogInterface.OnClickListener but also passes the reason the user typed.
     */
    public interface OnClickWithReasonListener {
        void onClick(DialogInterface dialog, int which, String reason);
    }

}
