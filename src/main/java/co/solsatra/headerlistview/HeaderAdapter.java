/*
 * Declares only abstract methods. An implementation maps each flat position to a section and a
 * row, and these answers must agree with BaseAdapter's getCount and getView for the same
 * positions, or the pinned header and the rows drift apart.
 */
package co.solsatra.headerlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * What HeaderListView needs of its adapter: a flat list of positions made of sections, each an
 * optional header followed by its rows, and the header view of a section for the pinned header.
 */
public abstract class HeaderAdapter extends BaseAdapter {

    /** Whether the section has a header row; false for a section that does not exist. */
    public abstract boolean hasSectionHeader(int section);

    /** The header view of the section, shown in the list and pinned at its top. */
    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /** The section the list position falls in. */
    public abstract int getSection(int position);

    /** Whether the list position is a section's header row. */
    public abstract boolean isSectionHeader(int position);

    /** The row within its section of the list position; -1 for a header. */
    public abstract int getRowInSection(int position);

    /** The number of rows of the section; 0 for a section that does not exist. */
    public abstract int getRowCount(int section);

    /**
     * Tap handler for a flat position, with the AdapterView.OnItemClickListener signature; the
     * subclass decides what a tap on a header does.
     */
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * The long-press counterpart; returning true consumes the press, as in
     * AdapterView.OnItemLongClickListener.
     */
    public abstract boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
