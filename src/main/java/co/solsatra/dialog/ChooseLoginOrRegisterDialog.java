/*
 * Offers three choices in one dialog that appears as soon as it is constructed: register, log in
 * or cancel. All three text views share this class as their click listener, and onClick branches
 * on the view id. Both start options dismiss the dialog and launch the matching activity for
 * result with request code 1. The caller therefore receives the outcome in its own
 * onActivityResult.
 */
package co.solsatra.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.R;
import co.solsatra.start.LoginActivity;
import co.solsatra.start.RegisterActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ChooseLoginOrRegisterDialog extends MaterialAlertDialogBuilder implements View.OnClickListener {
    private static final String TAG = "ChooseLoginOrRegisterDialog";
    Context mContext;

    AlertDialog mDialog;

    TextView mRegisterWithEmail;
    TextView mLoginWithEmail;

    TextView mCancel;

    /**
     * context must be an Activity, because onClick casts it to start the next screen; any other
     * Context type throws ClassCastException on the first register or login tap.
     */
    public ChooseLoginOrRegisterDialog(Context context) {
        super(context);
        mContext = context;

        View birthdayView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_login_or_register, null);
        mRegisterWithEmail = birthdayView.findViewById(R.id.register_with_email);
        mLoginWithEmail = birthdayView.findViewById(R.id.login_with_email);
        mCancel = birthdayView.findViewById(R.id.cancel);

        mRegisterWithEmail.setOnClickListener(this);
        mLoginWithEmail.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        setView(birthdayView);

        // show & style it as dialog
        mDialog = show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.register_with_email) {
            // The dialog is dismissed before launching, so it does not stay over the caller when
            // the new activity returns.
            mDialog.dismiss();

            Activity rActivity = (Activity) mContext;
            rActivity.startActivityForResult(new Intent(mContext, RegisterActivity.class), 1);
        } else if (id == R.id.login_with_email) {
            mDialog.dismiss();
            Activity lActivity = (Activity) mContext;
            lActivity.startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
        } else if (id == R.id.cancel) {
            mDialog.dismiss();
        }
    }
}
