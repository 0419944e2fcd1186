/*
 * Binds GridUserItem entries to grid cells that show either the user's small square picture or a
 * tinted empty slot, each with an optional icon. getView inflates the layout only when no recycled
 * view is passed in, caches the four child views in a Holder kept as the view's tag, and calls
 * initView. initView resets the cell to a per-position grey placeholder, a visible color tint and
 * a hidden icon and text. The item's isShowInfoIcon flag then decides whether a check icon, for
 * picture cells, or an add icon, for empty cells, appears; the text view stays hidden throughout.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.GridUserItem;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * A cell's look depends only on its own item and its position; apart from the context, the adapter
 * keeps no state that getView reads.
 */
public class GridUserAdapterV2 extends ArrayAdapter<GridUserItem> {

    private static final String TAG = "GridUserAdapterV2";

    /**
     * Must be an Activity, because getView casts it to reach the layout inflater.
     */
    Context mContext;
    /**
     * The only view type: getItemViewType returns it for every position, and getLayoutRes maps it
     * to the grid user row layout.
     */
    public static final int ROW_TYPE_USER = 0;

    /**
     * Passes 0 as the layout resource because getView inflates its own layout rather than using
     * ArrayAdapter's default view creation.
     */
    public GridUserAdapterV2(Context context, ArrayList<GridUserItem> users) {
        super(context, 0, users);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public GridUserItem getItem(int position) {
        // Any exception from ArrayAdapter, such as an out-of-range position, becomes a null
        // return, and getView then skips binding for that row.
        try {
            return super.getItem(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);
        GridUserItem item = getItem(position);
        Holder holder;

        // Inflation and the child lookups run only when no recycled cell is supplied; reused cells
        // take their Holder back from the tag.
        if (convertView == null) {
            // The cast throws ClassCastException if mContext is not an Activity.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(
                    getLayoutRes(rowType),
                    parent,
                    false
            );
            holder = new Holder();

            // The casts assume the inflated layout holds views of these types under these ids.
            holder.userPicture = (SimpleDraweeView) convertView.findViewById(R.id.user_picture);
            holder.filterView = (LinearLayout) convertView.findViewById(R.id.filter_view);
            holder.infoIcon = (ImageView) convertView.findViewById(R.id.info_icon);
            holder.infoText = (TextView) convertView.findViewById(R.id.info_text);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A null item leaves the cell exactly as it was inflated or recycled.
        if (item != null) {
            switch (rowType) {

                case ROW_TYPE_USER:
                    // Resets the filter, icon and text before binding. From position 12 on, the
                    // placeholders repeat in the same order.
                    initView(holder, item, position);
                    // Both the user and the picture must be present to show a photo; otherwise the
                    // cell is handled as an empty slot.
                    if (item.getUser() != null && item.getUser().getPicture() != null) {
                        // Hides the tinted filter view that initView has just made visible.
                        holder.filterView.setVisibility(View.GONE);
                        // The picture is loaded before the icon is decided. When isShowInfoIcon()
                        // is false, the icon stays GONE from initView.
                        holder.userPicture.setImageURI(item.getUser().getPicture().getUrlSmallSquare());

                        // Only the item's flag decides the icon here; with a picture it is always
                        // the check icon, and no guide or verified status is read.
                        if (item.isShowInfoIcon()) {
                            holder.infoIcon.setImageResource(R.mipmap.ic_check_circle_white_24dp);
                            holder.infoIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // This repeats the VISIBLE already set by initView.
                        holder.filterView.setVisibility(View.VISIBLE);
                        // Clearing the URI keeps a recycled cell from showing the previous user's
                        // picture, so the grey placeholder from initView appears instead.
                        holder.userPicture.setImageURI((Uri) null);

                        // Empty slots get the add icon only when the flag is set; otherwise the
                        // icon stays GONE from initView.
                        if (item.isShowInfoIcon()) {
                            holder.infoIcon.setImageResource(R.mipmap.ic_add_circle_white_24dp);
                            holder.infoIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

            }

        }

        return convertView;
    }

    /**
     * Resets a cell before binding: it picks one of twelve grey placeholders by position, tints
     * the filter view with the parsed match color, shows that view, and hides the icon and text.
     * item.getMatchColor() must be a string Color.parseColor accepts, or this call throws before
     * any binding happens.
     */
    private void initView(Holder holder, GridUserItem item, int position) {

        // Cases 0 to 11 differ only in the placeholder color string; positions 6 to 8 repeat the
        // colors of 3 to 5, and 9 to 11 repeat those of 0 to 2 in reverse order.
        switch (position){

            case 0:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#D8D8D8")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 1:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#E6E6E6")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 2:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#FAFAFA")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 3:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#A4A4A4")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 4:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#BDBDBD")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 5:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#F2F2F2")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 6:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#A4A4A4")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 7:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#BDBDBD")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 8:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#F2F2F2")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 9:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#FAFAFA")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 10:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#E6E6E6")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;
            case 11:
                holder.userPicture.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.parseColor("#D8D8D8")));
                holder.filterView.setBackgroundColor(Color.parseColor(item.getMatchColor()));
                holder.filterView.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
                holder.infoText.setVisibility(View.GONE);
                break;

            default:
                // Recurses once with the position folded into 0 to 11; for example position 13
                // gives 13 % 12 = 1 and takes case 1.
                initView(holder, item, position % 12);
                break;
        }

    }

    /**
     * Maps a view type to the layout getView inflates: ROW_TYPE_USER gives the v2 grid user row,
     * and any other value gives the default list layout.
     */
    private int getLayoutRes(int rowType) {
        switch (rowType) {
            case ROW_TYPE_USER:
                return R.layout.listview_v2_grid_user_row;

            default:
                return R.layout.listview_default;
        }
    }

    /**
     * Every position shares one view type, matching the count of 1 from getViewTypeCount, so any
     * recycled cell can be rebound at any position.
     */
    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_USER;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Holds the four child views found after inflation, so rebinding a recycled cell needs no
     * findViewById calls.
     */
    static class Holder {
        SimpleDraweeView userPicture;
        LinearLayout filterView;
        ImageView infoIcon;
        TextView infoText;
    }
}
