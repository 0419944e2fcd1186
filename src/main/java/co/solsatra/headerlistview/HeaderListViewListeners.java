/*
 * Declares the click callback for a HeaderListView's rows; the class only groups it and cannot be
 * instantiated.
 */
package co.solsatra.headerlistview;

import android.view.View;

/** The listeners of a HeaderListView's rows. */
public final class HeaderListViewListeners {

    /** A row was tapped: its section and its position within the section. */
    public interface OnItemClickListener {
        void onItemClick(View view, int section, int position);
    }

    private HeaderListViewListeners() {
    }
}
