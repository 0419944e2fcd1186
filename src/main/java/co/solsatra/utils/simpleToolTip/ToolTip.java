/*
 * Settings for one tooltip, copied from a ToolTip.Builder into final package-private fields that
 * ToolTipView reads. The builder starts with empty text, size 13 and zero padding; colours,
 * gravity and radius stay 0 unless they are set.
 */
package co.solsatra.utils.simpleToolTip;

/** What a tooltip shows and how: text, colours, size, gravity, corners and padding. */
public class ToolTip {
    final String text;
    final float textSize;
    final int backgroundColor;
    final int textColor;
    final int textGravity;
    final int cornerRadius;
    /**
     * Four values in the order left, right, top, bottom, the order withPadding stores them in.
     */
    final int[] padding;

    ToolTip(Builder b) {
        text = b.text;
        textSize = b.textSize;
        backgroundColor = b.backgroundColor;
        textColor = b.textColor;
        textGravity = b.textGravity;
        cornerRadius = b.cornerRadius;
        padding = b.padding;
    }

    public static class Builder {
        private String text = "";
        /**
         * ToolTipView applies this in pixels, not sp, so the default is 13 px.
         */
        private float textSize = 13;
        /**
         * A colour int of 0 is fully transparent, so a tooltip built without withBackgroundColor
         * and withTextColor has transparent text on a transparent background.
         */
        private int backgroundColor;
        private int textColor;
        private int textGravity;
        private int cornerRadius;
        private int[] padding = {0, 0, 0, 0};

        public Builder withText(String text) { this.text = text; return this; }
        public Builder withTextSize(float size) { this.textSize = size; return this; }
        public Builder withBackgroundColor(int color) { this.backgroundColor = color; return this; }
        public Builder withTextColor(int color) { this.textColor = color; return this; }
        public Builder withTextGravity(int gravity) { this.textGravity = gravity; return this; }
        public Builder withCornerRadius(int radius) { this.cornerRadius = radius; return this; }
        public Builder withPadding(int left, int right, int top, int bottom) { this.padding = new int[] {left, right, top, bottom}; return this; }
        public ToolTip build() { return new ToolTip(this); }
    }
}
