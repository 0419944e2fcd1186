/*
 * Turns a ToolTip into a TextView with a rounded GradientDrawable background, places it in a
 * PopupWindow and shows it against an anchor view. Builder gathers the context, anchor, settings
 * and gravity. Build needs a ToolTip, because the constructor reads it at once, and show needs an
 * anchor. The popup is created once, so show can run again after a dismissal.
 */
package co.solsatra.utils.simpleToolTip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Shows a tooltip in a popup below its anchor view, or above it with Gravity.TOP. */
public class ToolTipView {
    private final PopupWindow popup;
    private final View anchor;
    private final int gravity;

    ToolTipView(Context context, View anchor, ToolTip toolTip, int gravity) {
        this.anchor = anchor;
        this.gravity = gravity;
        TextView text = new TextView(context);
        text.setText(toolTip.text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolTip.textSize);
        text.setTextColor(toolTip.textColor);
        text.setGravity(toolTip.textGravity);
        // Maps ToolTip's left, right, top, bottom order onto setPadding's left, top, right,
        // bottom.
        text.setPadding(toolTip.padding[0], toolTip.padding[2], toolTip.padding[1], toolTip.padding[3]);
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTip.backgroundColor);
        background.setCornerRadius(toolTip.cornerRadius);
        text.setBackground(background);
        // The last argument makes the popup focusable, so it takes focus from the window beneath
        // while it is shown.
        popup = new PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A tap anywhere on the text dismisses the popup.
        text.setOnClickListener(v -> popup.dismiss());
    }

    public void show() {
        if (gravity == Gravity.TOP) {
            View content = popup.getContentView();
            // The text has not been laid out before its first show, so it is measured
            // unconstrained here to know its height in advance.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // A drop-down sits under the anchor by default. Moving it up by the anchor height plus
            // its own height puts its bottom at the anchor's top; for example, 48 + 60 gives an
            // offset of -108.
            popup.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
        } else {
            // Any gravity other than TOP, including the builder's default BOTTOM, shows the
            // tooltip under the anchor.
            popup.showAsDropDown(anchor);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private ToolTip toolTip;
        private int gravity = Gravity.BOTTOM;

        public Builder(Context context) { this.context = context; }
        public Builder withAnchor(View anchor) { this.anchor = anchor; return this; }
        public Builder withToolTip(ToolTip toolTip) { this.toolTip = toolTip; return this; }
        public Builder withGravity(int gravity) { this.gravity = gravity; return this; }
        public ToolTipView build() { return new ToolTipView(context, anchor, toolTip, gravity); }
    }
}
