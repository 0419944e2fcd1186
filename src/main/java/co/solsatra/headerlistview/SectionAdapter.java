/*
 * Maps a subclass's sections and rows onto the flat positions of an adapter list, where a section
 * that has a header view takes one position before its rows. Every position lookup walks the
 * sections from the first, subtracting each section's size, so each call costs time linear in the
 * number of sections. View types are split into two blocks: header types first, then row types
 * shifted past them. Clicks and long clicks on header positions are dropped, and clicks on rows
 * are turned into section and row before reaching the listener.
 */
package co.solsatra.headerlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Base of the sectioned list adapters: a subclass tells the sections, their rows and their views;
 * this maps them onto the flat positions of the list (a section's header, when it has one, comes
 * before its rows) and hands row clicks on as section and row.
 */
public abstract class SectionAdapter extends HeaderAdapter {

    public interface OnRowItemClickListener {
        void onRowItemClick(View view, int section, int row);
    }

    /**
     * Null until setOnRowItemClickListener is called; while null, row clicks are ignored.
     */
    private OnRowItemClickListener mOnRowItemClickListener;

    public abstract int numberOfSections();

    public abstract int numberOfRows(int section);

    public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

    public abstract Object getRowItem(int section, int row);

    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return null;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    public int getSectionHeaderItemViewType(int section) {
        return 0;
    }

    public int getRowViewTypeCount() {
        return 1;
    }

    public int getRowItemViewType(int section, int row) {
        return 0;
    }

    public void setOnRowItemClickListener(OnRowItemClickListener listener) {
        mOnRowItemClickListener = listener;
    }

    /**
     * Header clicks never reach this method, because onItemClick filters them out first.
     */
    public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
        if (mOnRowItemClickListener != null) {
            mOnRowItemClickListener.onRowItemClick(view, section, row);
        }
    }

    public boolean onRowItemLongClick(AdapterView<?> parent, View view, int section, int row, long id) {
        return false;
    }

    @Override
    public boolean hasSectionHeader(int section) {
        // Out-of-range sections answer false instead of calling hasSectionHeaderView with a bad
        // index.
        return section >= 0 && section < numberOfSections() && hasSectionHeaderView(section);
    }

    @Override
    public int getRowCount(int section) {
        return section >= 0 && section < numberOfSections() ? numberOfRows(section) : 0;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < numberOfSections(); section++) {
            // Uses hasSectionHeaderView directly, so a section with a header and 2 rows counts 3.
            count += (hasSectionHeaderView(section) ? 1 : 0) + numberOfRows(section);
        }
        return count;
    }

    @Override
    public int getSection(int position) {
        // Example: section 0 has a header and 2 rows (size 3) and section 1 has no header and 3
        // rows; position 4 is not below 3, so it drops to 1, which falls in section 1.
        int sections = numberOfSections();
        for (int section = 0; section < sections; section++) {
            int size = (hasSectionHeaderView(section) ? 1 : 0) + numberOfRows(section);
            if (position < size) {
                return section;
            }
            position -= size;
        }
        // Positions past the end map to the last section; with no sections at all the result is
        // -1.
        return sections - 1;
    }

    @Override
    public int getRowInSection(int position) {
        for (int section = 0; section < numberOfSections(); section++) {
            boolean header = hasSectionHeaderView(section);
            int size = (header ? 1 : 0) + numberOfRows(section);
            if (position < size) {
                // A header takes index 0 of its section, so it answers -1 and the rows shift down
                // by one. In the example above, position 1 is row 0 of section 0, and position 0
                // is its header.
                return header ? position - 1 : position;
            }
            position -= size;
        }
        // Also -1 for positions past the end, which callers treat the same as a header.
        return -1;
    }

    @Override
    public boolean isSectionHeader(int position) {
        // Both checks are needed: a -1 row alone also comes from positions past the end.
        return hasSectionHeaderView(getSection(position)) && getRowInSection(position) == -1;
    }

    @Override
    public Object getItem(int position) {
        int section = getSection(position);
        int row = getRowInSection(position);
        // Headers have no item and give null.
        return row < 0 ? null : getRowItem(section, row);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Header types take the range [0, header count) and row types the range after it, so the
        // two kinds never share recycled views.
        return getSectionHeaderViewTypeCount() + getRowViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSection(position);
        int row = getRowInSection(position);
        if (row < 0) {
            return getSectionHeaderItemViewType(section);
        }
        // Example: one header type and a row type of 2 give view type 3.
        return getSectionHeaderViewTypeCount() + getRowItemViewType(section, row);
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers can't be selected or clicked; only rows are enabled.
        return !isSectionHeader(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSection(position);
        int row = getRowInSection(position);
        if (row < 0) {
            // A section's header view is only asked for when hasSectionHeaderView gave it a
            // position.
            return getSectionHeaderView(section, convertView, parent);
        }
        return getRowView(section, row, convertView, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int row = getRowInSection(position);
        if (row >= 0) {
            onRowItemClick(parent, view, getSection(position), row, id);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int row = getRowInSection(position);
        // Short-circuits so that a long click on a header is not consumed and onRowItemLongClick
        // is never called for it.
        return row >= 0 && onRowItemLongClick(parent, view, getSection(position), row, id);
    }
}
