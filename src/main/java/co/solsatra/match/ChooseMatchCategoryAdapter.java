/*
 * Turns each category key string into a list row with a localized name, description and icon.
 * getView inflates a row layout only when no recycled view is offered, caches its three child
 * views in a ViewHolder stored as the view's tag, and then fills them by comparing the key
 * case-insensitively with five known keys. Keys outside that set are shown verbatim with an empty
 * description and the generic folder icon. There is one row type, so every row is recycled into
 * the same layout.
 */
package co.solsatra.match;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.solsatra.R;

import java.util.ArrayList;

public class ChooseMatchCategoryAdapter extends ArrayAdapter<String> {
    public static final int ROW_TYPE_MATCH_CATEGORY = 0;

    private static final String TAG = ChooseMatchCategoryAdapter.class.getSimpleName();

    /**
     * Kept for the Activity cast in getView; the context passed in must be an Activity, or that
     * cast throws ClassCastException.
     */
    Context mContext;

    public ChooseMatchCategoryAdapter(Context context, ArrayList<String> items) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default text view.
        super(context, 0, items);
        mContext = context;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final int rowType = getItemViewType(position);

        final String item = getItem(position);

        // A null convertView means a fresh row: inflate it and look up the child views once;
        // otherwise the holder saved in the tag is reused and findViewById is skipped.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
            convertView = inflater.inflate(getLayoutRes(rowType), parent, false);
            holder = new ViewHolder();

            switch (rowType) {
                case ROW_TYPE_MATCH_CATEGORY:
                    holder.matchCategoryNameTextView = (TextView) convertView.findViewById(R.id.choose_category_name);
                    holder.matchCategoryTextTextView = (TextView) convertView.findViewById(R.id.choose_category_text);
                    holder.matchCategoryIconImageView = (ImageView) convertView.findViewById(R.id.choose_category_icon);
                    break;
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch below sets all three views, so a recycled row never keeps the previous
        // item's text or icon; a null item leaves the row as it was.
        if (item != null) {
            switch (rowType) {
                case ROW_TYPE_MATCH_CATEGORY:
                    // Matching ignores case, so "OUTDOOR" and "Outdoor" both get the outdoor
                    // strings and icon.
                    if (item.equalsIgnoreCase("outdoor")) {
                        holder.matchCategoryNameTextView.setText(getContext().getString(R.string.category_outdoor_name));
                        holder.matchCategoryTextTextView.setText(getContext().getString(R.string.category_outdoor_text));
                        holder.matchCategoryIconImageView.setImageResource(R.mipmap.ic_oak_96);
                    } else if (item.equalsIgnoreCase("food_drink")) {
                        holder.matchCategoryNameTextView.setText(getContext().getString(R.string.category_food_drink_name));
                        holder.matchCategoryTextTextView.setText(getContext().getString(R.string.category_food_drink_text));
                        holder.matchCategoryIconImageView.setImageResource(R.mipmap.ic_food_96);
                    } else if (item.equalsIgnoreCase("culture")) {
                        holder.matchCategoryNameTextView.setText(getContext().getString(R.string.category_culture_name));
                        holder.matchCategoryTextTextView.setText(getContext().getString(R.string.category_culture_text));
                        holder.matchCategoryIconImageView.setImageResource(R.mipmap.ic_theatre_mask_96);
                    } else if (item.equalsIgnoreCase("virtual")) {
                        holder.matchCategoryNameTextView.setText(getContext().getString(R.string.category_virtual_name));
                        holder.matchCategoryTextTextView.setText(getContext().getString(R.string.category_virtual_text));
                        holder.matchCategoryIconImageView.setImageResource(R.mipmap.ic_video_call_96);
                    } else if (item.equalsIgnoreCase("other")) {
                        holder.matchCategoryNameTextView.setText(getContext().getString(R.string.category_other_name));
                        holder.matchCategoryTextTextView.setText(getContext().getString(R.string.category_other_text));
                        holder.matchCategoryIconImageView.setImageResource(R.mipmap.ic_folder_96);
                    } else {
                        holder.matchCategoryNameTextView.setText(item);
                        holder.matchCategoryTextTextView.setText("");
                        holder.matchCategoryIconImageView.setImageResource(R.mipmap.ic_folder_96);
                    }

                    break;
                default:
                    break;
            }
        }

        return convertView;
    }

    /**
     * Maps a row type to the layout to inflate, with R.layout.listview_default for any type not
     * listed.
     */
    private int getLayoutRes(int rowType) {
        switch (rowType) {
            case ROW_TYPE_MATCH_CATEGORY:
                return R.layout.listview_match_choose_category_row;
            default:
                return R.layout.listview_default;
        }
    }

    /**
     * Holds a row's child views so binding only sets content; the fields stay null for a row type
     * other than ROW_TYPE_MATCH_CATEGORY.
     */
    static class ViewHolder {
        TextView matchCategoryNameTextView;
        TextView matchCategoryTextTextView;
        ImageView matchCategoryIconImageView;
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_MATCH_CATEGORY;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
