/*
 * Feeds a sectioned list with places. Each addSection appends a titled group, and SectionAdapter
 * asks for counts, headers and rows by section and row index. sections and titles grow and shrink
 * together, so entry i of one belongs to entry i of the other. The selected flag lives on the
 * GooglePlace objects themselves, so clearSelection and the row views read and write the same
 * flag.
 */
package places;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.solsatra.endpoint.objects.GooglePlace;
import co.solsatra.headerlistview.HeaderListViewListeners;
import co.solsatra.headerlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/** The places found for a matching, in titled sections; the selected place is marked. */
public class PlacesAdapter extends SectionAdapter {

    private final Context context;
    private final List<List<GooglePlace>> sections = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PlacesAdapter(Context context) {
        this.context = context;
    }

    public void addSection(List<GooglePlace> places, String title) {
        // Copies the list, so later changes to the caller's list leave the section as it is; the
        // place objects themselves are shared.
        sections.add(new ArrayList<>(places));
        titles.add(title);
    }

    public void clear() {
        sections.clear();
        titles.clear();
    }

    /**
     * Only resets the flags and does not redraw the list itself.
     */
    public void clearSelection() {
        for (List<GooglePlace> section : sections) {
            for (GooglePlace place : section) place.setSelected(false);
        }
    }

    public Object getItem(int section, int position) {
        return getRowItem(section, position);
    }

    public void setOnItemClickListener(HeaderListViewListeners.OnItemClickListener listener) {
        // Adapts the caller's listener to the row item listener through a method reference.
        setOnRowItemClickListener(listener::onItemClick);
    }

    @Override
    public int numberOfSections() {
        return sections.size();
    }

    @Override
    public int numberOfRows(int section) {
        // A section out of range reports 0 rows instead of throwing.
        return section < 0 || section >= sections.size() ? 0 : sections.get(section).size();
    }

    @Override
    public Object getRowItem(int section, int row) {
        return sections.get(section).get(row);
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Each header is inflated from the platform one-line layout and shows that section's
        // title.
        TextView header = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        header.setText(titles.get(section));
        return header;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        GooglePlace place = sections.get(section).get(row);
        // Each row is a new two-line platform view, with the name on the first line and the
        // address on the second.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(place.getLocationName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(place.getLocationAddress());
        // Only selected rows set a background. Because each row is a new view, an unselected row
        // keeps the layout's default.
        if (place.isSelected()) view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
