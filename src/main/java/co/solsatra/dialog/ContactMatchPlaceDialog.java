/*
 * Builds a contact prompt for a match's place, with buttons that depend on the data. A call button
 * appears only when the place has a non-empty phone, and an email button only when it has a
 * non-empty email. Cancel is always present.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.Match;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ContactMatchPlaceDialog extends MaterialAlertDialogBuilder {

    public ContactMatchPlaceDialog(Context context, Match match, DialogInterface.OnClickListener callOnclickListener, DialogInterface.OnClickListener emailOnclickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.matching_contact_place_alert_title));
        setMessage(context.getResources().getString(R.string.matching_contact_place_alert_text));
        // With a null match or a null place, neither contact button is added, leaving cancel as
        // the only button.
        if (match != null && match.getPlace() != null) {
            if (match.getPlace().getPhone() != null && !match.getPlace().getPhone().isEmpty()) {
                setPositiveButton(context.getResources().getString(R.string.matching_contact_place_alert_call), callOnclickListener);
            }
            if (match.getPlace().getEmail() != null && !match.getPlace().getEmail().isEmpty()) {
                setNegativeButton(context.getResources().getString(R.string.matching_contact_place_alert_email), emailOnclickListener);
            }
        }
        // Cancel uses the neutral slot so it can sit beside both contact buttons, which take the
        // positive and negative slots.
        setNeutralButton(context.getResources().getString(R.string.general_cancel), null);
    }

}
