/*
 * Shows an achievement's name, description, picture and a faint tint of its color, and logs an
 * achievement_click tracking event each time one is constructed.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.Achievement;
import co.solsatra.tracking.AppTracking;

/**
 * Shows a dialog with infos for a achievement
 */
public class ShowAchievementsInfoDialog extends BaseDialog
{
    public ShowAchievementsInfoDialog(Context context, Achievement achievement)
    {
        super(context);

        //Create dialog
        setTitle(BaseActivity.getStringResourceByName(context, "achievement_" + achievement.getType()));
        // Strings are looked up by name: type "x" reads achievement_x for the title and
        // achievement_x_description for the message.
        setMessage(BaseActivity.getStringResourceByName(context, "achievement_" + achievement.getType() + "_description"));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setResourceId(BaseActivity.getAchievementPicture(achievement));
        // Keeps the RGB of the parsed color and prefixes alpha 1A (26 of 255, about 10%), so
        // "#FF8800" becomes "#1AFF8800". A string parseColor cannot read throws
        // IllegalArgumentException.
        setBackgroundColor("#1A" + String.format("%06X", (0xFFFFFF & Color.parseColor(achievement.getColor()))));
        setDialogType(-1);

        //Log tracking event
        Bundle bundle = new Bundle();
        bundle.putString("achievement_typ", achievement.getType());
        // Logged in the constructor, so it fires whenever the dialog is built, even if it is never
        // shown.
        AppTracking.getInstanceFromBaseActivity(getContext()).logEvent("achievement_click", bundle);
    }
}
