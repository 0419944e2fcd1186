package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

// Class for a alert which shows up when the user trys to use a function which is not availlable
public class FeatureNotAvaillableDialog extends MaterialAlertDialogBuilder {

    /**
     * Builder only, shown by the caller. The OK button has no listener and only closes the dialog;
     * nothing is reported back.
     */
    public FeatureNotAvaillableDialog(Context context) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.feature_not_availlable_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.feature_not_availlable_dialog_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }

}
