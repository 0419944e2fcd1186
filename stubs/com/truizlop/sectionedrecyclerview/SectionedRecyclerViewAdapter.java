// Stand-in for SectionedRecyclerView (com.truizlop.sectionedrecyclerview), which no registry
// serves: a RecyclerView adapter that lays out sections, each as a header row, its item rows
// and, where hasFooterInSection says so, a footer row. Rows are located from the section
// counts on every call, so a data change needs only the usual notify call.
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = Integer.MIN_VALUE;
    protected static final int TYPE_SECTION_FOOTER = Integer.MIN_VALUE + 1;
    protected static final int TYPE_ITEM = Integer.MIN_VALUE + 2;

    private static final int HEADER = -1;
    private static final int FOOTER = -2;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    protected int getSectionHeaderViewType(int section) {
        return TYPE_SECTION_HEADER;
    }

    protected int getSectionFooterViewType(int section) {
        return TYPE_SECTION_FOOTER;
    }

    protected int getSectionItemViewType(int section, int position) {
        return TYPE_ITEM;
    }

    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // getItemCount and locate walk every section on each call, so each bind takes time linear
        // in the number of sections, whereas the real adapter looks rows up in arrays it refills
        // when the data change.
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return count;
    }

    /** The section of an adapter position and the row in it: an item index, HEADER or FOOTER. */
    private int[] locate(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int items = getItemCountForSection(section);
            if (position == start) {
                return new int[] {section, HEADER};
            }
            if (position <= start + items) {
                return new int[] {section, position - start - 1};
            }
            int end = start + 1 + items;
            if (hasFooterInSection(section)) {
                if (position == end) {
                    return new int[] {section, FOOTER};
                }
                end++;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] row = locate(position);
        if (row[1] == HEADER) {
            return getSectionHeaderViewType(row[0]);
        }
        if (row[1] == FOOTER) {
            return getSectionFooterViewType(row[0]);
        }
        return getSectionItemViewType(row[0], row[1]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isSectionHeaderViewType(viewType)) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (isSectionFooterViewType(viewType)) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] row = locate(position);
        if (row[1] == HEADER) {
            onBindSectionHeaderViewHolder((H) holder, row[0]);
        } else if (row[1] == FOOTER) {
            onBindSectionFooterViewHolder((F) holder, row[0]);
        } else {
            onBindItemViewHolder((VH) holder, row[0], row[1]);
        }
    }
}
