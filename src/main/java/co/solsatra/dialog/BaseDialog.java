/*
 * Supplies the shared look for the app's dialogs: a builder whose content is an inflated layout
 * holding an icon header, a title and a message. Subclasses set text through the overridden
 * setTitle and setMessage, which write into that layout, and then call setDialogType, which picks
 * the icon, tint and header color and starts the fade-in. For the custom type, the resource id,
 * picture URL, background color and tint must be set before setDialogType is called, because it
 * reads those fields only at that moment.
 */
package co.solsatra.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class BaseDialog extends MaterialAlertDialogBuilder {

    /**
     * Type codes passed to setDialogType; each one has its own case there, and the custom type
     * takes its look from the fields set by the setters below.
     */
    public static final int ALERT_TYPE_CUSTOM = -1;
    public static final int ALERT_TYPE_SUCCESS = 1;
    public static final int ALERT_TYPE_ERROR = 2;
    public static final int ALERT_TYPE_INFO = 3;
    public static final int ALERT_TYPE_INFO_ACCENT = 4;
    public static final int ALERT_TYPE_CHANGE_PICTURE = 5;
    public static final int ALERT_TYPE_CHANGE_WARNING = 6;
    public static final int ALERT_TYPE_PURCHASE_SUCCESSFUL = 7;

    public static final String TAG = "BaseDialog";
    /**
     * Fade-in length in milliseconds; it replaces whatever duration the loaded animation resource
     * declares.
     */
    private static final long ANIMATION_DURATION = 300L;

    RelativeLayout mDialogBaseIconLayout;
    SimpleDraweeView mDialogBaseIcon;
    TextView mDialogBaseTitle;
    TextView mDialogBaseMessage;
    Animation mFadeIn;

    /**
     * Inputs read only by the custom branch of setDialogType; a zero resource id or a zero tint
     * counts as unset.
     */
    String mPictureUrl;
    String mBackgroundColor;
    int mPictureTintColor;
    int mResourceId;

    public BaseDialog(Context context) {
        super(context);

        // Inflated without a parent because setView later hands the view to the dialog;
        // getContext() gives the views the builder's themed context.
        @SuppressLint("InflateParams") View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base, null);

        mDialogBaseIconLayout = root.findViewById(R.id.dialog_base_icon_layout);
        mDialogBaseIcon = root.findViewById(R.id.dialog_base_icon);
        mDialogBaseTitle = root.findViewById(R.id.dialog_base_title);
        mDialogBaseMessage = root.findViewById(R.id.dialog_base_message);

        mFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeIn.setDuration(ANIMATION_DURATION);

        setView(root);
    }

    /**
     * Writes into the layout's title view instead of the builder's own title, so the standard
     * title area stays empty; returning this keeps builder-style chaining.
     */
    @Override
    public MaterialAlertDialogBuilder setTitle(CharSequence title) {
        mDialogBaseTitle.setText(title);
        return this;
    }

    /**
     * Like setTitle, the text goes into the layout's message view rather than the builder's
     * standard message area.
     */
    @Override
    public MaterialAlertDialogBuilder setMessage(CharSequence message) {
        mDialogBaseMessage.setText(message);
        return this;
    }

    /**
     * Applies the icon, its tint and the header background for the given type code, then shows the
     * header and fades the icon in. A code that matches no case leaves the icon and colors
     * untouched but still shows and animates the header.
     */
    public void setDialogType(int type) {

        switch (type) {
            case ALERT_TYPE_SUCCESS:
                mDialogBaseIcon.setImageResource(R.mipmap.ic_checkmark_256);
                mDialogBaseIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.dialog_background));
                mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_dialog_success));
                break;

            case ALERT_TYPE_ERROR:
                mDialogBaseIcon.setImageResource(R.mipmap.ic_delete_256);
                mDialogBaseIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.dialog_background));
                mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_dialog_error));
                break;

            case ALERT_TYPE_INFO:
                mDialogBaseIcon.setImageResource(R.mipmap.ic_information_256);
                mDialogBaseIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.dialog_background));
                mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_dialog_info));
                break;

            case ALERT_TYPE_INFO_ACCENT:
                mDialogBaseIcon.setImageResource(R.mipmap.ic_information_256);
                mDialogBaseIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.dialog_background));
                mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_dialog_success));
                break;

            case ALERT_TYPE_CHANGE_PICTURE:
                mDialogBaseIcon.setImageResource(R.mipmap.ic_photos_256);
                mDialogBaseIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.dialog_background));
                mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_dialog_change_picture));
                break;

            // A non-zero resource id takes priority over the URL, and with neither set no image is
            // applied. Both image paths pass mBackgroundColor to Color.parseColor, so it must then
            // hold a color string such as "#FF3366CC".
            case ALERT_TYPE_CUSTOM:

                // Resource ID has the top priority
                if (mResourceId != 0) {
                    mDialogBaseIcon.setImageResource(mResourceId);
                    mDialogBaseIconLayout.setBackgroundColor(Color.parseColor(mBackgroundColor));
                }
                // A proper image URL is the alternative
                else if (mPictureUrl != null && !mPictureUrl.isEmpty()) {
                    mDialogBaseIcon.setImageURI(mPictureUrl);
                    mDialogBaseIconLayout.setBackgroundColor(Color.parseColor(mBackgroundColor));

                    // Round-as-circle makes the remote picture circular, with a white border of 1
                    // dp converted to pixels for this screen.
                    RoundingParams params = RoundingParams.fromCornersRadius(5f);
                    params.setBorder(Color.WHITE, BaseActivity.convertDpToPixel(1f, getContext()));
                    params.setRoundAsCircle(true);
                    mDialogBaseIcon.getHierarchy().setRoundingParams(params);
                }

                // If we have a tint to apply, we do it here and now
                if (mPictureTintColor != 0)
                    mDialogBaseIcon.setColorFilter(mPictureTintColor);

                break;

            case ALERT_TYPE_CHANGE_WARNING:
                mDialogBaseIcon.setImageResource(R.mipmap.ic_warning_256);
                mDialogBaseIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.dialog_background));
                mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_base_dialog_warning));
                break;

            case ALERT_TYPE_PURCHASE_SUCCESSFUL:
                mDialogBaseIcon.setImageResource(R.mipmap.ic_crown_512);
                mDialogBaseIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
                mDialogBaseIconLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.premium_gold_very_light));
                break;
        }

        mDialogBaseIconLayout.setVisibility(View.VISIBLE);
        mDialogBaseIcon.startAnimation(mFadeIn);
    }

    /**
     * Custom-type input; set it before setDialogType, because later changes are not applied to
     * views that have already been styled.
     */
    public void setResourceId(int mResourceId) {
        this.mResourceId = mResourceId;
    }

    public void setPictureUrl(String mPictureUrl) {
        this.mPictureUrl = mPictureUrl;
    }

    /**
     * Expected as a color string for Color.parseColor, for example "#FFFFFFFF"; it is read only
     * when a resource id or a picture URL is present.
     */
    public void setBackgroundColor(String mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }

    public int getPictureTintColor() {
        return mPictureTintColor;
    }

    /**
     * Zero means no tint; any other ARGB value is applied as a color filter over the custom icon
     * after the image has been chosen.
     */
    public void setPictureTintColor(int mPictureTintColor) {
        this.mPictureTintColor = mPictureTintColor;
    }
}
