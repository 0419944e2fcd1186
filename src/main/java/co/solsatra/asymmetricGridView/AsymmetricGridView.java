/*
 * Holds the layout settings of a list shown as a grid of cells: the column count, the spacing, the
 * item height in column widths and a reordering flag. It also works out one column's width from
 * them. AsymmetricGridViewAdapter reads these settings when it packs and lays out rows, so they
 * must be set before it is built.
 */
package co.solsatra.asymmetricGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A grid of items that may span several columns, laid out in rows by its adapter. */
public class AsymmetricGridView extends ListView {

    /**
     * Two columns unless set; the adapter reads this only when it packs rows.
     */
    private int requestedColumnCount = 2;
    /**
     * Horizontal spacing in pixels between cells; 0 unless set.
     */
    private int requestedHorizontalSpacing;

    public AsymmetricGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRequestedColumnCount(int count) {
        requestedColumnCount = count;
    }

    public int getRequestedColumnCount() {
        return requestedColumnCount;
    }

    public void setRequestedHorizontalSpacing(int spacing) {
        requestedHorizontalSpacing = spacing;
    }

    /**
     * Cell height in column widths for one row span; 1 makes such cells square.
     */
    private int itemHeight = 1;
    private boolean allowReordering;

    /** The rows an item takes up. */
    public void setItemHeight(int height) {
        itemHeight = height;
    }

    public void setAllowReordering(boolean allow) {
        allowReordering = allow;
    }

    public int getRequestedHorizontalSpacing() {
        return requestedHorizontalSpacing;
    }

    /** The rows an item of row span 1 takes up. */
    public int getItemHeight() {
        return itemHeight;
    }

    public boolean isAllowReordering() {
        return allowReordering;
    }

    /** The width of one column: the grid's width (the screen's before layout) less padding and spacing, shared out. */
    public int getColumnWidth() {
        // Before layout the width is 0, so the screen width is used.
        int width = getWidth() > 0 ? getWidth() : Utils.getScreenWidth(getContext());
        int columns = Math.max(1, requestedColumnCount);
        // Example: width 1080, no padding, spacing 10 and 3 columns give (1080 - 20) / 3 = 353; a
        // count of 0 or less counts as 1, and a negative result becomes 0.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - requestedHorizontalSpacing * (columns - 1)) / columns);
    }
}
