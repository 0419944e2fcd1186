/*
 * Explains a badge. OK closes with no listener, and the negative button, labelled for more
 * information, runs the caller's listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import co.solsatra.R;

public class UserGuideDialog extends BaseDialog {

    public UserGuideDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.user_dialog_guide_badge_title));
        setMessage(context.getResources().getString(R.string.user_dialog_guide_badge_text));
        setNegativeButton(context.getResources().getString(R.string.user_dialog_guide_badge_info), onClickListener);
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // Sets up the inherited icon views directly: the picture is tinted white and its layout
        // gets the accent colour. The layout is made visible before the fade-in animation starts,
        // so the animation runs on a view that is already on screen.
        mDialogBaseIcon.setImageResource(R.mipmap.ic_leader_512);
        mDialogBaseIcon.setColorFilter(Color.WHITE);
        mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_accent));
        mDialogBaseIconLayout.setVisibility(View.VISIBLE);
        mDialogBaseIcon.startAnimation(mFadeIn);
    }
}
