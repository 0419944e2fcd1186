/*
 * Feeds a sectioned list with a single section of place categories, each shown as a checkable row
 * with an icon, a name and an enabled state, followed by an info row. Callers load data with
 * addPlaceCategories and empty it with clearPlaceCategories. The list framework then asks
 * numberOfRows, getRowItem and getRowItemViewType, and getRowView picks a layout through
 * getLayoutRes and binds the category into a tagged view holder. The context supplies string
 * resources and, cast to Activity, the inflater for header and row views.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.PlaceCategory;
import co.solsatra.headerlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlaceCategoryHeaderListAdapter extends SectionAdapter {

    Context mContext;

    /**
     * Rows of section 0 in display order, including the trailing info marker entries; a row index
     * maps directly to a list index.
     */
    List<PlaceCategory> mPlaceCategories;

    private static final String TAG = "PlaceCategoryHeaderListAdapter";

    /**
     * The only section the switch statements handle; any other section gets zero rows, null items
     * and null header text.
     */
    public static final int SECTION_PLACE_CATEGORY = 0;

    public static final int ROW_TYPE_PLACE_CATEGORY = 1;
    public static final int ROW_TYPE_INFO = 2;

    /**
     * The context must be an Activity, because both view builders cast it to get a layout
     * inflater.
     */
    public PlaceCategoryHeaderListAdapter(Context context) {
        this.mContext = context;
        this.mPlaceCategories = new ArrayList<>();
    }

    /**
     * Appends the given categories and then one info marker built with PlaceCategory(true), so the
     * marker comes after them. For example, three categories give four rows, and the last one is
     * an info row. Each call adds another marker, so clear the list before reloading or the info
     * rows repeat.
     */
    public void addPlaceCategories(List<PlaceCategory> placeCategories) {
        this.mPlaceCategories.addAll(placeCategories);
        this.mPlaceCategories.add(new PlaceCategory(true));
    }

    /**
     * Removes categories and markers alike; the adapter keeps no other row state.
     */
    public void clearPlaceCategories() {
        this.mPlaceCategories.clear();
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(int section) {
        switch (section) {
            case SECTION_PLACE_CATEGORY:
                // Both branches give the list size, so an empty list shows no rows at all, not
                // even an info row.
                if (this.mPlaceCategories.size() > 0) {
                    return this.mPlaceCategories.size();
                } else {
                    return 0;
                }
        }
        return 0;
    }

    @Override
    public Object getRowItem(int section, int row) {
        switch (section) {
            case SECTION_PLACE_CATEGORY:
                // An out-of-range row throws inside get; the catch turns that into null, so
                // callers treat a missing row as empty.
                try {
                    return this.mPlaceCategories.get(row);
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
        // The type comes from the item itself. An info marker gives ROW_TYPE_INFO, a regular
        // category gives ROW_TYPE_PLACE_CATEGORY, and a missing item gives 0, which getLayoutRes
        // sends to the default layout.
        PlaceCategory placeCategory = (PlaceCategory) this.getRowItem(section, row);

        if (placeCategory == null)
            return 0;

        switch (section) {
            case SECTION_PLACE_CATEGORY:
                if (placeCategory.isInfo())
                    return ROW_TYPE_INFO;
                else
                    return ROW_TYPE_PLACE_CATEGORY;
        }
        return 0;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 1;
    }

    /**
     * Section 0 reads its title from string resources, so the title follows the device language.
     */
    public String getSectionHeaderString(int section) {
        switch (section) {
            case SECTION_PLACE_CATEGORY:
                return mContext.getResources().getString(R.string.deselectcategory_title);
        }
        return null;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // A recycled view is reused only when it carries a HeaderHolder tag; anything else is
        // inflated fresh, which keeps row views out of header slots.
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
        // The type is resolved first because it decides which layout a new view inflates.
        int rowType = getRowItemViewType(section, row);
        Holder holder;
        // Only views tagged with Holder are recycled; the holder caches the three child views so
        // that binding skips repeated lookups.
        if (convertView == null
                || !(convertView.getTag() instanceof Holder)) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(getLayoutRes(rowType), parent, false);
            holder = new Holder();
            holder.placeCategory = (TextView) convertView.findViewById(R.id.place_category);
            holder.placeCategoryName = (TextView) convertView.findViewById(R.id.place_category_name);
            holder.userInviteCheckBox = (AppCompatCheckBox) convertView.findViewById(R.id.place_category_check_box);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Only category rows are bound here; info rows keep whatever their inflated layout shows.
        switch (rowType) {
            case ROW_TYPE_PLACE_CATEGORY:
                PlaceCategory placeCategory = (PlaceCategory) getRowItem(section, row);
                if (placeCategory == null) {
                    break;
                }

                // Cleared first because the view may come from another row and would otherwise
                // keep its old text.
                holder.placeCategoryName.setText("");
                holder.placeCategory.setText("");

                holder.placeCategoryName.setText(placeCategory.getName());

                // A category with places is fully opaque, and its box is enabled and checked
                // according to isSelected. With zero places the row is dimmed to half alpha, and
                // the box is disabled and forced unchecked, so a check left on a recycled view
                // never shows.
                if (placeCategory.getNumberOfPlaces() > 0) {
                    holder.placeCategory.setAlpha(1f);
                    holder.placeCategoryName.setAlpha(1f);

                    holder.userInviteCheckBox.setEnabled(true);
                    holder.userInviteCheckBox.setChecked(placeCategory.isSelected());
                } else {
                    holder.placeCategory.setAlpha(0.5f);
                    holder.placeCategoryName.setAlpha(0.5f);

                    holder.userInviteCheckBox.setEnabled(false);
                    holder.userInviteCheckBox.setChecked(false);
                }

                // The icon is picked by an exact, case-sensitive match on the id; a null, empty or
                // unlisted id falls back to the final marker.
                if (placeCategory.getId() != null && !placeCategory.getId().isEmpty()) {
                    if (placeCategory.getId().equals("mexican"))
                        holder.placeCategory.setText("🍛");
                    else if (placeCategory.getId().equals("international"))
                        holder.placeCategory.setText("🍔");
                    else if (placeCategory.getId().equals("arabic"))
                        holder.placeCategory.setText("👳");
                    else if (placeCategory.getId().equals("spanish"))
                        holder.placeCategory.setText("🇪🇸");
                    else if (placeCategory.getId().equals("german"))
                        holder.placeCategory.setText("🍗");
                    else if (placeCategory.getId().equals("cafe"))
                        holder.placeCategory.setText("☕");
                    else if (placeCategory.getId().equals("indian"))
                        holder.placeCategory.setText("🍲");
                    else if (placeCategory.getId().equals("russian"))
                        holder.placeCategory.setText("🇷🇺");
                    else if (placeCategory.getId().equals("asia"))
                        holder.placeCategory.setText("🍜");
                    else if (placeCategory.getId().equals("italian"))
                        holder.placeCategory.setText("🍕");
                    else if (placeCategory.getId().equals("lasertag"))
                        holder.placeCategory.setText("\u26a1\ufe0f");
                    else if (placeCategory.getId().equals("event"))
                        holder.placeCategory.setText("👥");
                    else if (placeCategory.getId().equals("bowling"))
                        holder.placeCategory.setText("🎳");
                    else if (placeCategory.getId().equals("golf"))
                        holder.placeCategory.setText("⛳");
                    else if (placeCategory.getId().equals("game"))
                        holder.placeCategory.setText("🎲");
                    else if (placeCategory.getId().equals("greek"))
                        holder.placeCategory.setText("🔱");
                    else if (placeCategory.getId().equals("french"))
                        holder.placeCategory.setText("🇫🇷");
                    else if (placeCategory.getId().equals("croatian"))
                        holder.placeCategory.setText("🍢");
                    else if (placeCategory.getId().equals("sushi"))
                        holder.placeCategory.setText("🍣");
                    else if (placeCategory.getId().equals("healthy"))
                        holder.placeCategory.setText("🌱");
                    else
                        holder.placeCategory.setText("📍");
                } else
                    holder.placeCategory.setText("📍");

                break;
        }
        return convertView;
    }

    /**
     * Maps a row type to its layout; any other type, including 0 from a missing item, gets the
     * default layout.
     */
    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_PLACE_CATEGORY:
                return R.layout.listview_place_category_row;

            case ROW_TYPE_INFO:
                return R.layout.listview_place_category_info_row;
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
     * Caches the row's child views and is stored as the row view's tag, so it is reused whenever
     * the view is recycled.
     */
    static class Holder {
        AppCompatCheckBox userInviteCheckBox;
        TextView placeCategory;
        TextView placeCategoryName;
    }
}
