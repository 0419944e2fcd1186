/*
 * Asks whether a picture should become the primary profile picture, showing its small square image
 * on the primary user's primary color; only the Yes button gets the caller's listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;
import co.solsatra.endpoint.objects.Picture;
import co.solsatra.endpoint.Objects.User;

/**
 * Displays a dialog that asks the user, if the picture should be set as primary profile picture
 */
public class SetPrimaryProfilePictureDialog extends BaseDialog
{
    /**
     * primaryUser must not be null because its color palette is read unconditionally; picture may
     * be null, which just leaves the image out.
     */
    public SetPrimaryProfilePictureDialog(Context context, User primaryUser, Picture picture, DialogInterface.OnClickListener listener)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.primary_profile_picture_dialog_title));
        setMessage(context.getResources().getString(R.string.primary_profile_picture_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_yes), listener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        // Only the URL is used, so the listener must know from its own context which picture to
        // set.
        if(picture != null) setPictureUrl(picture.getUrlSmallSquare());
        setBackgroundColor(primaryUser.getColorPalette().getPrimaryColor());
        setDialogType(-1);
    }
}
