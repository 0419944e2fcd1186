/*
 * Builds a plain Material alert instead of the shared base style, so the title and message use the
 * builder's standard areas and there is no icon header; OK only closes it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ChangeMatchColorSuccessfullyDialog extends MaterialAlertDialogBuilder {

    public ChangeMatchColorSuccessfullyDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_color_changed_alert_title));
        setMessage(context.getResources().getString(R.string.matching_color_changed_alert_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }
}
