/*
 * Holds a minimum and maximum age for the match filter, starting at 18 and 80, and gives them to
 * range sliders as a two-item float list. Nothing here keeps min at or below max, or inside the 18
 * to 99 slider bounds. In the dialogs the values come from the slider thumbs.
 */
package co.solsatra.matchfilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AgeRange implements Serializable {
    public static final int AGE_MAX_DEFAULT_VALUE = 80;
    public static final int AGE_MIN_DEFAULT_VALUE = 18;
    /**
     * Bounds for the slider track. They are wider than the default 18 to 80 selection, so the user
     * can widen the range either way.
     */
    public static final int AGE_FROM = 18;
    public static final int AGE_TO = 99;

    private int ageMin = AGE_MIN_DEFAULT_VALUE;
    private int ageMax = AGE_MAX_DEFAULT_VALUE;

    public AgeRange() {
        ageMin=AGE_MIN_DEFAULT_VALUE;
        ageMax=AGE_MAX_DEFAULT_VALUE;
    }

    public AgeRange(int ageMin, int ageMax) {
        this.ageMin = ageMin;
        this.ageMax = ageMax;
    }

    public int getMin() {
        return ageMin;
    }

    /**
     * Index 0 is the lower thumb and index 1 the upper one, in the float form RangeSlider takes.
     * For example {25,40} gives [25.0, 40.0].
     */
    public List<Float> getValues() {
        List<Float> list = new ArrayList<>();
        list.add((float)ageMin);
        list.add((float)ageMax);
        return list;
    }

    public void setAgeMin(int ageMin) {
        this.ageMin = ageMin;
    }

    public int getMax() {
        return ageMax;
    }

    public void setAgeMax(int ageMax) {
        this.ageMax = ageMax;
    }

    @Override
    public String toString() {
        return "{" + ageMin + "," + ageMax + "}";
    }
}
