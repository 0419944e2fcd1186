/*
 * Feeds a sectioned list with one section of nearby places, each row showing a category icon, a
 * name and a formatted address. Places are appended with addPlaces and removed with clearPlaces.
 * When the list is empty the section still reports one row, and its missing item makes
 * getRowItemViewType choose the info layout. getRowView resolves that type, inflates a view or
 * recycles a holder-tagged one, and binds only real place rows. The context supplies the section
 * title and, cast to Activity, the layout inflater.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.Place;
import co.solsatra.headerlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PlaceHeaderListAdapter extends SectionAdapter {

    Context mContext;

    Calendar mCalendar;

    /**
     * Rows of section 0 in the order they were added; the list holds no marker entries, because
     * the info row comes from an empty list.
     */
    List<Place> mPlace;

    private static final String TAG = "PlaceHeaderListAdapter";

    public static final int ROW_TYPE_PLACE = 0;
    public static final int ROW_TYPE_PLACE_INFO = 1;

    /**
     * The context must be an Activity, because view inflation casts it.
     */
    public PlaceHeaderListAdapter(Context context) {
        this.mContext = context;
        this.mCalendar = Calendar.getInstance(Locale.getDefault());
        this.mPlace = new ArrayList<>();
    }

    /**
     * Appends without dropping duplicates; call clearPlaces first to replace the contents.
     */
    public void addPlaces(List<Place> place) {
        this.mPlace.addAll(place);
    }

    public void clearPlaces() {
        this.mPlace.clear();
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(int section) {
        switch (section) {
            case 0:
                // An empty list still reports one row so that the info row can show; zero places
                // give 1 row, and five places give 5 rows.
                if (this.mPlace.size() > 0) {
                    return this.mPlace.size();
                } else {
                    return 1;
                }
        }
        return 0;
    }

    @Override
    public Object getRowItem(int section, int row) {
        switch (section) {
            case 0:
                // Row 0 of an empty list throws inside get; the catch returns null, and that null
                // marks the info row.
                try {
                    return this.mPlace.get(row);
                } catch (Exception ex) {
                    return null;
                }
        }
        return null;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 2;
    }

    @Override
    public int getRowViewTypeCount() {
        return 2;
    }

    @Override
    public int getRowItemViewType(int section, int row) {
        Place place = (Place) getRowItem(section, row);

        // A null item, from an empty list or an out-of-range row, selects the info type; any real
        // place selects the place type.
        switch (section) {
            case 0:
                if (place != null)
                    return ROW_TYPE_PLACE;
                else
                    return ROW_TYPE_PLACE_INFO;
        }
        // Sections other than 0 fall back to the place type.
        return ROW_TYPE_PLACE;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 1;
    }

    /**
     * The title comes from string resources, so it follows the device language.
     */
    public String getSectionHeaderString(int section) {
        switch (section) {
            case 0:
                return mContext.getResources().getString(R.string.places_nearby_title);
        }
        return null;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // Only views tagged with HeaderHolder are reused; any other view is replaced by a freshly
        // inflated header.
        if (convertView == null || !(convertView.getTag() instanceof HeaderHolder)) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(R.layout.listview_header, parent, false);
            holder = new HeaderHolder();
            holder.headerName = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        //Get string for header.
        String header = getSectionHeaderString(section);
        //Set the string
        holder.headerName.setText(header);
        return convertView;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        // The type is resolved before inflation because it picks the layout.
        int rowType = getRowItemViewType(section, row);
        Holder holder;
        // Only views tagged with Holder are recycled; the holder caches the category, name and
        // address views.
        if (convertView == null
                || !(convertView.getTag() instanceof Holder)) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(getLayoutRes(rowType), parent, false);
            holder = new Holder();
            holder.placeCategory = (TextView) convertView.findViewById(R.id.place_category);
            holder.placeName = (TextView) convertView.findViewById(R.id.place_name);
            holder.placeAddress = (TextView) convertView.findViewById(R.id.place_address);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Info rows need no data, so only place rows are filled in.
        switch (rowType) {
            case ROW_TYPE_PLACE:
                Place place = (Place) getRowItem(section, row);
                if (place == null) {
                    break;
                }

                // Cleared first so that a recycled view never keeps the previous place's text.
                holder.placeCategory.setText("");
                holder.placeName.setText("");
                holder.placeAddress.setText("");

                // The icon is picked by an exact, case-sensitive match on the category string; a
                // null or unlisted category falls back to the final marker.
                if (place.getCategory() != null) {
                    if (place.getCategory().equals("mexican"))
                        holder.placeCategory.setText("🍛");
                    else if (place.getCategory().equals("international"))
                        holder.placeCategory.setText("🍔");
                    else if (place.getCategory().equals("arabic"))
                        holder.placeCategory.setText("👳");
                    else if (place.getCategory().equals("spanish"))
                        holder.placeCategory.setText("🇪🇸");
                    else if (place.getCategory().equals("german"))
                        holder.placeCategory.setText("🍗");
                    else if (place.getCategory().equals("cafe"))
                        holder.placeCategory.setText("☕");
                    else if (place.getCategory().equals("indian"))
                        holder.placeCategory.setText("🍲");
                    else if (place.getCategory().equals("russian"))
                        holder.placeCategory.setText("🇷🇺");
                    else if (place.getCategory().equals("asia"))
                        holder.placeCategory.setText("🍜");
                    else if (place.getCategory().equals("italian"))
                        holder.placeCategory.setText("🍕");
                    else if (place.getCategory().equals("lasertag"))
                        holder.placeCategory.setText("\u26a1\ufe0f");
                    else if (place.getCategory().equals("event"))
                        holder.placeCategory.setText("👥");
                    else if (place.getCategory().equals("bowling"))
                        holder.placeCategory.setText("🎳");
                    else if (place.getCategory().equals("golf"))
                        holder.placeCategory.setText("⛳");
                    else if (place.getCategory().equals("game"))
                        holder.placeCategory.setText("🎲");
                    else if (place.getCategory().equals("greek"))
                        holder.placeCategory.setText("🔱");
                    else if (place.getCategory().equals("french"))
                        holder.placeCategory.setText("🇫🇷");
                    else if (place.getCategory().equals("croatian"))
                        holder.placeCategory.setText("🍢");
                    else if (place.getCategory().equals("sushi"))
                        holder.placeCategory.setText("🍣");
                    else if (place.getCategory().equals("healthy"))
                        holder.placeCategory.setText("🌱");
                    else
                        holder.placeCategory.setText("📍");
                } else
                    holder.placeCategory.setText("📍");

                // The address arrives already formatted from Place.
                holder.placeName.setText(place.getName());
                holder.placeAddress.setText(place.getAddressFormatted());
                break;
        }
        return convertView;
    }

    /**
     * Maps a row type to its layout; unknown types get the default layout.
     */
    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_PLACE:
                return R.layout.listview_place_row;

            case ROW_TYPE_PLACE_INFO:
                return R.layout.listview_place_info_row;
            default:
                return R.layout.listview_default;
        }
    }

    /**
     * Caches the header text view and is stored as the header view's tag.
     */
    static class HeaderHolder {
        TextView headerName;
    }

    /**
     * Caches the row's child views and is stored as the row view's tag.
     */
    static class Holder {
        TextView placeCategory;
        TextView placeName;
        TextView placeAddress;
    }
}
