/*
 * Feeds a one-section header list with place and category entries that can be prioritized, and
 * shows one title header above them. Callers fill the backing list with the add methods and empty
 * it with the clear method. Each row's entry is classified by getRowItemViewType, and getRowView
 * uses that type both to pick a layout and to decide which fields to fill. An empty list still
 * reports one row, which renders as the info row. Views are recycled through holder objects stored
 * in each view's tag.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.PrioPlacesCategories;
import co.solsatra.headerlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrioPlaceCategoriesHeaderListAdapter extends SectionAdapter {

    private static final String TAG = PrioPlaceCategoriesHeaderListAdapter.class.getSimpleName();

    public static final int SECTION_PLACE_CATEGORIES = 0;

    public static final int ROW_TYPE_PLACE = 1;
    public static final int ROW_TYPE_CATEGORY = 2;
    public static final int ROW_TYPE_PLACE_CATEGORIES_INFO = 3;

    /**
     * Returned as the row view type count; it is one above the highest row type (3), so types 0 to
     * 3 are all within range.
     */
    public static final int ROW_TYPE_COUNT = 4;

    Context mContext;
    /**
     * Row index maps directly to list index, since there is only one section.
     */
    List<PrioPlacesCategories> mPlacesCategories;

    /**
     * The context must be an Activity, because both the header and row builders cast it to get a
     * layout inflater.
     */
    public PrioPlaceCategoriesHeaderListAdapter(Context context) {
        mContext = context;
        mPlacesCategories = new ArrayList<>();
    }

    public void addPlacesCategories(List<PrioPlacesCategories> placesCategories) {
        mPlacesCategories.addAll(placesCategories);
    }

    public void addPlacesCategorie(PrioPlacesCategories placesCategories) {
        mPlacesCategories.add(placesCategories);
    }

    public void clearPlacesCategories() {
        mPlacesCategories.clear();
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(final int section) {
        switch (section) {
            case SECTION_PLACE_CATEGORIES:
                // An empty list still yields one row: getRowItem(0) then fails and returns null,
                // which getRowItemViewType maps to the info row.
                if (mPlacesCategories.size() > 0) {
                    return mPlacesCategories.size();
                } else {
                    return 1;
                }
        }
        return 0;
    }

    @Override
    public Object getRowItem(int section, int row) {
        switch (section) {
            case SECTION_PLACE_CATEGORIES:
                // Any index error, such as row 0 of an empty list, becomes null instead of
                // propagating, and null is treated as the info row.
                try {
                    return mPlacesCategories.get(row);
                } catch (Exception e) {
                    return null;
                }
        }
        return null;
    }

    public void removeRowItem(int section, int row) {
        switch (section) {
            case SECTION_PLACE_CATEGORIES:
                // An out-of-range row is ignored silently and the list stays unchanged.
                try {
                    mPlacesCategories.remove(row);
                } catch (Exception e) {
                }
                break;
        }
    }

    public String getSectionHeaderString(int section) {
        switch (section) {
            case SECTION_PLACE_CATEGORIES:
                return mContext.getResources().getString(R.string.prioritize_places_categories_title);
        }
        return null;
    }

    @Override
    public int getRowItemViewType(int section, int row) {
        // Place only gives a place row and category only gives a category row. Both set, neither
        // set, or no entry at all gives the info row. For example, an entry with a place and a
        // null category returns 1.
        PrioPlacesCategories placesCategories = (PrioPlacesCategories) getRowItem(section, row);

        if(placesCategories != null) {
            switch (section) {
                case SECTION_PLACE_CATEGORIES:
                    if (placesCategories.getPlace() != null && placesCategories.getPlaceCategory() == null) {
                        return ROW_TYPE_PLACE;
                    } else if (placesCategories.getPlace() == null && placesCategories.getPlaceCategory() != null) {
                        return ROW_TYPE_CATEGORY;
                    } else {
                        return ROW_TYPE_PLACE_CATEGORIES_INFO;
                    }
            }
        } else {
            switch (section) {
                case SECTION_PLACE_CATEGORIES:
                    return ROW_TYPE_PLACE_CATEGORIES_INFO;
            }
        }
        // Reached only for a section other than SECTION_PLACE_CATEGORIES.
        return 0;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 2;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        // Every header reports type 1, which lies within the two header types declared above.
        return 1;
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder holder;

        // A recycled view is reused only if its tag is a HeaderHolder; anything else is inflated
        // fresh.
        if (convertView != null && convertView.getTag() instanceof HeaderHolder) {
            holder = (HeaderHolder) convertView.getTag();
        } else {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview_header, parent, false);
            holder = new HeaderHolder();

            holder.headerName = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        }

        holder.headerName.setText(getSectionHeaderString(section));
        return convertView;
    }

    @Override
    public int getRowViewTypeCount() {
        return ROW_TYPE_COUNT;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        // Computed before inflation so that a new view gets the layout matching this row's type.
        int rowViewType = getRowItemViewType(section, row);

        Log.d(TAG, "getRowItemViewType: " + rowViewType);

        Holder holder;

        if (convertView != null && convertView.getTag() instanceof Holder) {
            holder = (Holder) convertView.getTag();
        } else {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(rowViewType), parent, false);
            holder = new Holder();

            // Every Holder field is looked up whatever the layout. Ids missing from the inflated
            // layout come back null, so only the fields of this row's type can be used below.
            holder.categoryIcon = (TextView) convertView.findViewById(R.id.category_icon);
            holder.categoryName = (TextView) convertView.findViewById(R.id.category_name);

            holder.placeCategory = (TextView) convertView.findViewById(R.id.place_category);
            holder.placeName = (TextView) convertView.findViewById(R.id.place_name);
            holder.placeAddress = (TextView) convertView.findViewById(R.id.place_address);

            holder.infoIcon = (ImageView) convertView.findViewById(R.id.info_icon);

            convertView.setTag(holder);
        }

        PrioPlacesCategories placesCategories = (PrioPlacesCategories) getRowItem(section, row);

        // Info rows (type 3) are never bound; only category (2) and place (1) rows get their
        // fields filled.
        if (placesCategories != null) {

            if (rowViewType == 2) {
                // The texts are blanked first so that a recycled view never keeps the previous
                // entry's values.
                holder.categoryIcon.setText("");
                holder.categoryName.setText("");

                holder.categoryIcon.setText(BaseActivity.getPlaceCategoryEmoji(placesCategories.getPlaceCategory().getId()));
                holder.categoryName.setText(placesCategories.getPlaceCategory().getName());

                if (rowViewType == 2) {
                    // In a category row, the info icon is GONE when the entry is not selected, so
                    // it gives up its space.
                    if (placesCategories.isSelected()) {
                        holder.infoIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.infoIcon.setVisibility(View.GONE);
                    }
                }
            }

            if (rowViewType == 1) {
                holder.placeCategory.setText("");
                holder.placeName.setText("");
                holder.placeAddress.setText("");

                // The place's category value is converted to the same emoji set used for category
                // rows.
                holder.placeCategory.setText(BaseActivity.getPlaceCategoryEmoji(placesCategories.getPlace().getCategory()));
                holder.placeName.setText(placesCategories.getPlace().getName());
                holder.placeAddress.setText(placesCategories.getPlace().getAddressFormatted());

                if (rowViewType == 1) {
                    if (placesCategories.isSelected()) {
                        holder.infoIcon.setVisibility(View.VISIBLE);
                    } else {
                        // In a place row, the icon is INVISIBLE rather than GONE, so the row keeps
                        // its width whether or not the entry is selected.
                        holder.infoIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return convertView;
    }

    private int getLayoutRes(int rowViewType) {
        switch (rowViewType) {
            case ROW_TYPE_PLACE:
                return R.layout.listview_prio_placecate_place_row;
            case ROW_TYPE_CATEGORY:
                return R.layout.listview_prio_placecate_category_row;
            case ROW_TYPE_PLACE_CATEGORIES_INFO:
                return R.layout.listview_prio_placecate_place_categorie_info_row;
            default:
                // Used only for type 0, which getRowItemViewType returns for an unknown section.
                return R.layout.listview_default;
        }
    }

    /**
     * Cached in the header view's tag, so a reused header skips the findViewById lookups.
     */
    static class HeaderHolder {
        TextView headerName;
    }

    /**
     * Holds views for both row layouts. Only the fields whose ids exist in the inflated layout are
     * non-null.
     */
    static class Holder {
        TextView categoryIcon;
        TextView categoryName;

        TextView placeCategory;
        TextView placeName;
        TextView placeAddress;

        ImageView infoIcon;
    }
}
