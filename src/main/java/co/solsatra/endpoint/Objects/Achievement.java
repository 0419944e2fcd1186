/*
 * Holds four fields that only its getters expose: no constructor takes values and no setter
 * changes them, so this class itself assigns none of them.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * An achievement of a user: its type (the key of its texts and picture), the level reached (-1
 * for none yet) out of maxLevel, and its colour as a hex string.
 */
public class Achievement implements Serializable {

    String type;
    int level;
    int maxLevel;
    String color;

    public String getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public String getColor() {
        return color;
    }
}
