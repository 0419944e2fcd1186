/*
 * Builds a generic error dialog in two forms, each with a fixed title, an OK button without a
 * listener and type value 2.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ErrorDialog extends BaseDialog {

    /**
     * Appends a blank line and errorMessage after the general error text; for example, a message
     * of timeout appears two line breaks below the generic text. A null errorMessage is appended
     * as the word null by string concatenation.
     */
    public ErrorDialog(Context context, String errorMessage) {
        super(context);

        setTitle(context.getResources().getString(R.string.general_error));
        setMessage(context.getResources().getString(R.string.general_error_text) + "\n\n" + errorMessage);
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(2);
    }

    /**
     * Shows only the general error text, for callers that have no detail to add.
     */
    public ErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.general_error));
        setMessage(context.getResources().getString(R.string.general_error_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(2);
    }
}
