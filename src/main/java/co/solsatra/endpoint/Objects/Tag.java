/*
 * Holds a tag's id and name read-only and a selected flag with a setter; isSelected and
 * getSelected both return that same flag.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * A profile tag (an interest); selected marks the tags the user picked in a chooser.
 */
public class Tag implements Serializable {

    long id;
    String name;
    boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
