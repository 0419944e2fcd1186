/*
 * Adapts a ListAdapter of AsymmetricItems to the grid as a list of rows. calculateRows packs the
 * items into rows, both at construction and after each change the wrapped adapter reports. getView
 * then builds each row as a horizontal LinearLayout of the wrapped adapter's views, sized from the
 * grid's column width, spacing and item height. The grid's column count must be set before
 * construction, since it is read while packing.
 */
package co.solsatra.asymmetricGridView;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Packs the wrapped adapter's items into the grid's rows, as many as their column spans fit, and
 * lays out each row as a horizontal LinearLayout of the items' own views. Follows the wrapped
 * adapter's changes; a click on a cell reaches the grid's item click listener with the item's
 * position.
 */
public class AsymmetricGridViewAdapter extends BaseAdapter {

    /**
     * Supplies the column count, the column width, the spacing, the item height and the item click
     * target.
     */
    private final AsymmetricGridView listView;
    private final ListAdapter wrapped;
    private final PoolObjectFactory<LinearLayout> rowFactory;
    /**
     * Replaced as a whole on each repack, so getView sees either the old rows or the new ones.
     */
    private List<RowInfo> rows = new ArrayList<>();

    public AsymmetricGridViewAdapter(Context context, AsymmetricGridView listView, ListAdapter adapter) {
        this.listView = listView;
        wrapped = adapter;
        rowFactory = new LinearLayoutPoolObjectFactory(context);
        // Packs the rows at once, using the grid's column count as it is at this moment.
        rows = calculateRows();
        // Repacks and refreshes the list whenever the wrapped adapter's data changes.
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows = calculateRows();
                notifyDataSetChanged();
            }
        });
    }

    /** Fills each row from the left until the next item's span no longer fits in the columns left. */
    private List<RowInfo> calculateRows() {
        List<RowInfo> result = new ArrayList<>();
        int columns = Math.max(1, listView.getRequestedColumnCount());
        List<RowItem> items = new ArrayList<>();
        float used = 0, rowSpan = 0;
        for (int i = 0; i < wrapped.getCount(); i++) {
            Object item = wrapped.getItem(i);
            // Items that are not AsymmetricItems get no cell, but their indices are kept for the
            // items that do.
            if (!(item instanceof AsymmetricItem)) continue;
            AsymmetricItem asymmetricItem = (AsymmetricItem) item;
            // The span is held between 1 and the column count: with 3 columns a span of 5 counts
            // as 3.
            float span = Math.min(columns, Math.max(1, asymmetricItem.getColumnSpan()));
            // Example with 3 columns and spans 2, 2, 1: the second item would make 4, so the first
            // row closes with one free column (1/3), and the next row takes 2 + 1 = 3.
            if (used + span > columns && !items.isEmpty()) {
                // The last argument is the share of the row's columns left empty.
                result.add(new RowInfo(rowSpan, items, (columns - used) / columns));
                items = new ArrayList<>();
                used = 0;
                rowSpan = 0;
            }
            items.add(new RowItem(i, asymmetricItem));
            used += span;
            // A row is as tall as its tallest item's row span, at least 1.
            rowSpan = Math.max(rowSpan, Math.max(1, asymmetricItem.getRowSpan()));
        }
        // Closes the last, partly filled row.
        if (!items.isEmpty()) result.add(new RowInfo(rowSpan, items, (columns - used) / columns));
        return result;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row positions serve as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row layout, or takes a new one from the pool factory.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : rowFactory.createObject();
        // The children are rebuilt on every bind, so the old ones are removed first.
        row.removeAllViews();
        row.setOrientation(LinearLayout.HORIZONTAL);
        RowInfo rowInfo = rows.get(position);
        int columnWidth = listView.getColumnWidth();
        int spacing = listView.getRequestedHorizontalSpacing();
        // An item of row span 1 is as high as the grid's item height in column widths.
        int height = Math.round(rowInfo.getRowHeight() * listView.getItemHeight() * columnWidth);
        for (RowItem rowItem : rowInfo.getItems()) {
            int span = Math.round(Math.max(1, rowItem.getItem().getColumnSpan()));
            final int index = rowItem.getIndex();
            // Passes no convertView, so the wrapped adapter builds every cell's view anew on each
            // bind.
            View child = wrapped.getView(index, null, row);
            // A click on a cell is the grid's item click at the item's own position.
            if (!child.hasOnClickListeners()) {
                // Only a child with no click listener of its own gets one, so the wrapped
                // adapter's own listeners are kept.
                child.setOnClickListener(v -> listView.performItemClick(v, index, wrapped.getItemId(index)));
            }
            // Example: span 2, column width 353 and spacing 10 give 353 * 2 + 10 = 716 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth * span + spacing * (span - 1), height);
            // Spacing goes only between cells, never before the first one.
            if (row.getChildCount() > 0) params.leftMargin = spacing;
            row.addView(child, params);
        }
        return row;
    }
}
