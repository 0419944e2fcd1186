/*
 * Builds a non-cancelable alert explaining that gallery access was denied for good, with an
 * open-settings button and Cancel, so the user must pick one of the two.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class GalleryPermissionPermanentDeniedDialog extends MaterialAlertDialogBuilder {

    /**
     * positiveListener runs on the open-settings button and negativeListener on Cancel; either may
     * be null, and then that button only closes the dialog.
     */
    public GalleryPermissionPermanentDeniedDialog(Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.imagepreview_gallery_permission_denied_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.imagepreview_gallery_permission_denied_dialog_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.imagepreview_gallery_permission_denied_dialog_open_settings), positiveListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), negativeListener);
        // cancable
        setCancelable(false);
    }
}
