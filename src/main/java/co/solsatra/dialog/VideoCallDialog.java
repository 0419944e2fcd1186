/*
 * Builds a BaseDialog that offers to start a video call. The caller's listener runs on the start
 * button, and Cancel has no listener. After passing dialog type -1, it swaps the icon for a logo
 * tinted white and colours the icon area with the info colour.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import co.solsatra.R;

public class VideoCallDialog extends BaseDialog {

    public VideoCallDialog(@NonNull final Context context,
                           DialogInterface.OnClickListener onClickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.chat_video_call_dialog_title));
        setMessage(context.getResources().getString(R.string.chat_video_call_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.chat_video_call_dialog_start), onClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        setDialogType(-1);

        // The icon changes follow setDialogType, so they are the last values this constructor
        // applies to those views.
        mDialogBaseIcon.setImageResource(R.mipmap.jisti_meet_logo);
        mDialogBaseIcon.setColorFilter(Color.WHITE);
        mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_dialog_info));
    }
}
