/*
 * Holds four color strings with setters. Each getter returns a fixed hex color and does not read
 * its field, so values passed to the setters never come back out through the getters.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

public class ColorPalette implements Serializable {
    String primaryColor;
    String primaryTextColor;
    String secondaryColor;
    String secondaryTextColor;

    public ColorPalette() {
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setPrimaryTextColor(String primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setSecondaryTextColor(String secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
    }

    /**
     * Fixed "#RRGGBB" string; primaryColor set by setPrimaryColor is not consulted.
     */
    public String getPrimaryColor() {
        return "#fa8868";
    }

    public String getPrimaryTextColor() {
        return "#ffffff";
    }

    public String getSecondaryColor() {
        return "#fbc8ba";
    }

    public String getSecondaryTextColor() {
        return "#000000";
    }
}
