/*
 * Lists Google place results in a single-section header list, with one row per place showing its
 * name and address under one header. The caller appends places with addGooglePlaces, which also
 * sets the header text, and empties the list with clearGooglePlaces. Rows are read through
 * getRowItem, which returns null for a row out of range. Header and row views use separate holder
 * classes, and a recycled view is reused only when its tag holds the expected holder type.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.GooglePlace;
import co.solsatra.headerlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseLocationsHeaderListAdapter extends SectionAdapter {

    private static final String TAG = ChooseLocationsHeaderListAdapter.class.getSimpleName();

    public static final int SECTION_GOOGLE_LOCATIONS = 0;

    public static final int ROW_TYPE_GOOGLE_LOCATIONS = 1;

    Context mContext;
    /**
     * Places shown as the rows of section 0, in the order they were added.
     */
    List<GooglePlace> mGooglePlace;
    /**
     * Text shown in the section header. It starts empty and is replaced by each addGooglePlaces
     * call.
     */
    String mHeaderText;

    public ChooseLocationsHeaderListAdapter(Context context) {
        this.mContext = context;
        mGooglePlace = new ArrayList<>();
        mHeaderText = "";
    }

    /**
     * Appends to any places already held instead of replacing them, so call clearGooglePlaces
     * first to show a fresh set. The list view is not notified here.
     */
    public void addGooglePlaces(List<GooglePlace> modals, String headerText) {
        mGooglePlace.addAll(modals);
        mHeaderText = headerText;
    }

    public void clearGooglePlaces() {
        mGooglePlace.clear();
    }


    /**
     * Clears the selected flag on every place and refreshes the list. Any exception is swallowed,
     * which can leave the flags only partly reset.
     */
    public void resetSelections() {
        try {
            for(GooglePlace place : mGooglePlace) {
                place.setSelected(false);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }


    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(int section) {
        // Only section 0 has rows, and any other section reports none.
        switch (section) {
            case SECTION_GOOGLE_LOCATIONS:
                return mGooglePlace.size();
            default:
                return 0;
        }
    }

    @Override
    public Object getRowItem(int section, int row) {
        switch (section) {
            case SECTION_GOOGLE_LOCATIONS:
                try {
                    // A row out of range yields null instead of an exception.
                    return mGooglePlace.get(row);
                } catch (Exception e) {
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    /**
     * Returns the fixed title string resource for section 0 and null for any other section. The
     * header view itself shows mHeaderText instead.
     */
    public String getSectionHeaderString(int section) {
        switch (section) {
            case SECTION_GOOGLE_LOCATIONS:
                return mContext.getResources().getString(R.string.select_matching_place_google_title);
            default:
                return null;
        }
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // Checking the tag's type keeps a recycled row view, whose tag is a Holder, from being
        // used as a header.
        if (convertView != null && convertView.getTag() instanceof HeaderHolder) {
            holder = (HeaderHolder) convertView.getTag();
        } else {
            convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.listview_header, parent, false);
            holder = new HeaderHolder();
            holder.headerName = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        }

        holder.headerName.setText(mHeaderText);

        return convertView;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        // Header type 1 lies inside the range 0 to 1 allowed by a header type count of 2.
        return 1;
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
        switch (section) {
            case SECTION_GOOGLE_LOCATIONS:
                return ROW_TYPE_GOOGLE_LOCATIONS;
            default:
                // Sections other than SECTION_GOOGLE_LOCATIONS get -1, which getLayoutRes maps to
                // the default layout.
                return -1;
        }
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {

        int viewType = getRowItemViewType(section, row);
        Holder holder;

        if (convertView != null && convertView.getTag() instanceof Holder) {
            holder = (Holder) convertView.getTag();
        } else {
            convertView = ((Activity)mContext).getLayoutInflater().inflate(getLayoutRes(viewType), parent, false);
            holder = new Holder();
            holder.chooseLocationPlaceName = convertView.findViewById(R.id.choose_location_place_name);
            holder.chooseLocationPlaceAddress = convertView.findViewById(R.id.choose_location_place_address);
            holder.chooseLocationLocationIcon = convertView.findViewById(R.id.choose_location_location_icon);

            convertView.setTag(holder);
        }

        switch (viewType) {
            case ROW_TYPE_GOOGLE_LOCATIONS:
                GooglePlace place = (GooglePlace) getRowItem(section, row);

                // When the place is null, a recycled row keeps the text it showed before.
                if (place != null) {

                    holder.chooseLocationPlaceName.setText("");
                    holder.chooseLocationPlaceAddress.setText("");
                    holder.chooseLocationPlaceName.setText(place.getLocationName());
                    holder.chooseLocationPlaceAddress.setText(place.getLocationAdress());
                }
        }

        return convertView;
    }


    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_GOOGLE_LOCATIONS:
                return R.layout.listview_choose_locations_google_locations_row;

            default:
                return R.layout.listview_default;
        }
    }

    static class Holder {
        TextView chooseLocationPlaceName;
        TextView chooseLocationPlaceAddress;
        ImageView chooseLocationLocationIcon;
    }


    static class HeaderHolder {
        TextView headerName;
    }
}
