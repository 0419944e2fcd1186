/*
 * Builds a plain Material alert that puts a match's activity costs into both the title and the
 * message through resource format templates. Unlike the BaseDialog subclasses, it sets no dialog
 * type, and the caller must create and show it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.Match;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MatchPlacePriceDialog extends MaterialAlertDialogBuilder {

    public MatchPlacePriceDialog(Context context, Match match) {
        super(context);

        setTitle(String.format(context.getResources().getString(R.string.matching_activity_costs_alert_title), match.getActivityCosts()));
        setMessage(String.format(context.getResources().getString(R.string.matching_activity_costs_alert_text), match.getActivityCosts()));

        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }
}
