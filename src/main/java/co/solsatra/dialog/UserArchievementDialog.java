/*
 * Shows an achievement's title and text, looking up both strings by resource name from the
 * achievement's type. It falls back to default strings when either lookup returns null or an empty
 * string. mContext is assigned before the lookups because getStringResourceByName reads it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.Achievement;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class UserArchievementDialog extends MaterialAlertDialogBuilder {

    Context mContext;

    public UserArchievementDialog(Context context, Achievement achievement) {
        super(context);
        mContext = context;
        String achievementTitle = getStringResourceByName("archivement_" + achievement.getType() + "_title");
        String achievementText = getStringResourceByName("archivement_" + achievement.getType() + "_text");
        if(achievementTitle == null || achievementTitle.isEmpty() || achievementText == null || achievementText.isEmpty()) {
            setTitle(mContext.getResources().getString(R.string.archivement_default_title));
            setMessage(mContext.getResources().getString(R.string.archivement_default_text));
        } else {
            setTitle(achievementTitle);
            setMessage(achievementText);
        }
        setPositiveButton(mContext.getResources().getString(R.string.general_ok), null);
    }

    /**
     * getIdentifier returns 0 for a name that does not exist, and getString(0) then throws, so a
     * missing key returns "" here and the defaults are used. A type value T looks up
     * archivement_T_title and archivement_T_text.
     */
    private String getStringResourceByName(String aString)
    {
        try {
            String packageName = mContext.getPackageName();
            int resId = mContext.getResources().getIdentifier(aString, "string", packageName);
            return mContext.getString(resId);
        } catch(Exception e) {
            return "";
        }
    }
}
