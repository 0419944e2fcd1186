/*
 * Tells the user that a profile visitor was unlocked, naming them in both the text and the button,
 * showing their picture on a mostly opaque version of their primary color, and is made
 * non-cancelable.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

/**
 * Displays the information that the user is unlocked. It is shown,
 * when the user unlock a user to see who visited his profile.
 */
public class ShowUnlockedUserDialog extends BaseDialog
{
    public ShowUnlockedUserDialog(Context context, User unlockedUser, DialogInterface.OnClickListener positiveListener)
    {
        super(context);

        //Create dialog
        setTitle(getContext().getResources().getString(R.string.discover_unlock_profile_visitor_unlock_successful_dialog_title));
        // The name is filled into both the message and the button label, so unlockedUser must not
        // be null.
        setMessage(BaseActivity.stringFormatter(getContext().getResources().getString(R.string.discover_unlock_profile_visitor_unlock_successful_dialog_text), unlockedUser.getName()));
        setPositiveButton(BaseActivity.stringFormatter(getContext().getResources().getString(R.string.unlock_user_profile_visitor_open_profile), unlockedUser.getName()), positiveListener);
        if (unlockedUser.getPicture() != null) setPictureUrl(unlockedUser.getPicture().getUrlMediumSquare());

        // Prefixes alpha E6 (230 of 255, about 90%) to the user's RGB, so a primary color
        // "#3366CC" gives "#E63366CC".
        setBackgroundColor("#E6" + String.format("%06X", (0xFFFFFF & Color.parseColor(unlockedUser.getColorPalette().getPrimaryColor()))));
        setDialogType(-1);
        setCancelable(false);
    }
}
