/*
 * Builds a one-button notice from the matching_no_contact_place alert strings, on
 * MaterialAlertDialogBuilder with no dialog type. OK has a null listener, so pressing it only
 * dismisses the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ErrorNoContactMatchPlaceDialog extends MaterialAlertDialogBuilder {

    public ErrorNoContactMatchPlaceDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_no_contact_place_alert_title));
        setMessage(context.getResources().getString(R.string.matching_no_contact_place_alert_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }
}
