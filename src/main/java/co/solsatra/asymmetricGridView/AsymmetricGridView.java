// Minimal: owned by part7
package co.solsatra.asymmetricGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A grid of items that may span several columns, laid out in rows by its adapter. */
public class AsymmetricGridView extends ListView {

    private int requestedColumnCount = 2;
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
}
