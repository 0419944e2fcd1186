/*
 * Binds GridUserItem entries to grid cells that show either a user's picture or an empty slot with
 * an action prompt. getView inflates the row layout only when no recycled view is passed in. It
 * caches the four child views in a Holder stored as the view's tag, then calls initView to reset
 * the cell to a per-position grey placeholder with a visible color tint before applying the item's
 * own state. Cells with a picture get a badge and an invitation state; cells without one get an
 * add icon and an invite, join or request label. The caller sets mUserCount through setmUserCount,
 * and getView reads it to choose which empty slot carries the join or request prompt.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import java.util.List;

/**
 * The users list given to the constructor becomes ArrayAdapter's backing data, and getCount and
 * getItem read from it.
 */
public class GridUserAdapter extends ArrayAdapter<GridUserItem> {

    private static final String TAG = "GridUserAdapter";

    /**
     * Must be an Activity, because getView casts it to reach the layout inflater; it also supplies
     * the string resources for the labels.
     */
    Context mContext;
    /**
     * Stays 0 until setmUserCount is called. getView compares it with the row position in the join
     * and request cases, so with a value of 3 only an empty cell at position 3 shows that prompt,
     * and empty cells at positions 4 and 5 keep their icon and text hidden.
     */
    int mUserCount;
    List<GridUserItem> mUsers;
    /**
     * The only view type: getItemViewType returns it for every position, and getLayoutRes maps it
     * to the grid user row layout.
     */
    public static final int ROW_TYPE_USER = 0;

    /**
     * Passes 0 as the layout resource because getView inflates its own layout and never falls back
     * to ArrayAdapter's default view creation.
     */
    public GridUserAdapter (Context context, ArrayList<GridUserItem> users) {
        super(context, 0, users);
        this.mContext = context;
        this.mUsers = new ArrayList();
    }

    @Override
    public int getCount() {
        // Counts the items in the backing list held by ArrayAdapter.
        return super.getCount();
    }

    @Override
    public GridUserItem getItem(int position) {
        // Any exception from ArrayAdapter, such as an out-of-range position, is turned into a null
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

        // A null convertView means there is no recycled cell, so the layout is inflated and its
        // children are looked up once; later calls take them back from the tag.
        if (convertView == null) {
            // The cast requires mContext to be an Activity; any other Context throws
            // ClassCastException here.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            // Passing the parent with attachToRoot false gives the cell the parent's layout
            // params, while the grid itself adds the view.
            convertView = inflater.inflate(
                    getLayoutRes(rowType),
                    parent,
                    false
            );
            holder = new Holder();

            holder.userPicture = (SimpleDraweeView) convertView.findViewById(R.id.user_picture);
            holder.filterView = (LinearLayout) convertView.findViewById(R.id.filter_view);
            holder.infoIcon = (ImageView) convertView.findViewById(R.id.info_icon);
            holder.infoText = (TextView) convertView.findViewById(R.id.info_text);

            // Storing the Holder as the tag lets the else branch below skip the findViewById
            // lookups when a cell is reused.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A null item, which getItem returns on failure, leaves the cell as it was inflated or
        // recycled.
        if (item != null) {
            switch (rowType) {

                case ROW_TYPE_USER:
                    // initView runs first and resets the filter, icon and text visibility. The
                    // branches below then override that state.
                    initView(holder, item, position);
                    // Both the user and the picture must be present to take this branch; otherwise
                    // the cell is handled as an empty slot.
                    if (item.getUser() != null && item.getUser().getPicture() != null) {
                        // Hides the tinted filter view that initView has just made visible.
                        holder.filterView.setVisibility(View.GONE);
                        // Guide is checked before verified, so a user who is both gets the guide
                        // badge.
                        if (item.getUser().isGuide()) {
                            holder.infoIcon.setImageResource(R.mipmap.ic_guide);
                        }else if (item.getUser().isVerified()) {
                            holder.infoIcon.setImageResource(R.mipmap.ic_verified);
                        } else {
                            holder.infoIcon.setImageResource(android.R.color.transparent);
                        }

                        // Invitation state sets the opacity. Invited but not joined dims the
                        // picture to 0.3 and shows the add icon with the accept label. Invited and
                        // joined dims it and hides the icon. Any other state shows the badge at
                        // full opacity, with the text still hidden by initView.
                        if (item.isInvited() && !item.isJoined()) {
                            holder.infoIcon.setVisibility(View.VISIBLE);
                            // Replaces whichever badge was chosen above.
                            holder.infoIcon.setImageResource(R.mipmap.ic_add_circle_white_24dp);
                            holder.infoText.setText(mContext.getResources().getString(R.string.matching_users_accept));
                            holder.infoText.setVisibility(View.VISIBLE);
                            holder.userPicture.setAlpha(0.3f);
                        } else if (item.isInvited() && item.isJoined()) {
                            holder.infoIcon.setVisibility(View.GONE);
                            holder.userPicture.setAlpha(0.3f);
                        } else {
                            holder.infoIcon.setVisibility(View.VISIBLE);
                            holder.userPicture.setAlpha(1.0f);
                        }

                        // Loads the medium square picture; until it arrives the SimpleDraweeView
                        // shows the grey placeholder set in initView.
                        holder.userPicture.setImageURI(item.getUser().getPicture().getUrlMediumSquare());
                    } else {
                        // Clearing the URI keeps a recycled cell from showing the previous user's
                        // picture and leaves the placeholder from initView visible.
                        holder.userPicture.setImageURI((android.net.Uri) null);
                        // Placeholder items use INVISIBLE rather than GONE, so the icon and text
                        // keep their layout space while hidden.
                        if (item.isOnlyPlaceHolder()) {
                            holder.infoIcon.setVisibility(View.INVISIBLE);
                            holder.infoText.setVisibility(View.INVISIBLE);
                        } else if (item.isJoined()) {
                            holder.infoIcon.setImageResource(R.mipmap.ic_add_circle_white_24dp);
                            holder.infoIcon.setVisibility(View.VISIBLE);
                            // When the match allows more than 6 users, the label is blanked and
                            // only the icon remains; for example maxUsers 8 shows no text, while 6
                            // shows the invite label.
                            if (item.getMatch().getMaxUsers() > 6) {
                                holder.infoText.setText("");
                            } else {
                                holder.infoText.setText(mContext.getResources().getString(R.string.matching_users_invite));
                            }
                            holder.infoText.setVisibility(View.VISIBLE);
                        } else if (item.isAllowedToJoin()) {
                            if (position == mUserCount) {
                                holder.infoIcon.setImageResource(R.mipmap.ic_add_circle_white_24dp);
                                holder.infoIcon.setVisibility(View.VISIBLE);
                                if (item.getMatch().getMaxUsers() > 6) {
                                    holder.infoText.setText("");
                                } else {
                                    holder.infoText.setText(mContext.getResources().getString(R.string.matching_users_join));
                                }
                                holder.infoText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Neither joined nor allowed to join: the same position rule applies
                            // as above, with the request label in place of join.
                            if (position == mUserCount) {
                                holder.infoIcon.setImageResource(R.mipmap.ic_add_circle_white_24dp);
                                holder.infoIcon.setVisibility(View.VISIBLE);
                                if (item.getMatch().getMaxUsers() > 6) {
                                    holder.infoText.setText("");
                                } else {
                                    holder.infoText.setText(mContext.getResources().getString(R.string.matching_users_request));
                                }
                                holder.infoText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;

            }

        }

        return convertView;
    }

    /**
     * Applies a fixed grey placeholder per position, tints the filter view with the match color,
     * and hides the icon and text. From position 12 on, the placeholders repeat in the same
     * order. Color.parseColor throws IllegalArgumentException if
     * getMatchColor() is not a parseable color string, and fails on null.
     */
    private void initView(Holder holder, GridUserItem item, int position) {

        // Cases 0 to 11 run the same five steps and differ only in the placeholder color string;
        // positions 6 to 8 repeat the colors of 3 to 5, and 9 to 11 repeat those of 0 to 2 in
        // reverse order.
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
                // Maps a larger position into 0 to 11 and recurses once; for example position 25
                // gives 25 % 12 = 1 and takes case 1.
                initView(holder, item, position % 12);
                break;
        }

    }

    /**
     * Returns the value last passed to setmUserCount, or 0 if it was never called.
     */
    public int getmUserCount() {
        return mUserCount;
    }

    /**
     * Does not redraw the grid by itself; getView reads the new value the next time it binds a
     * cell.
     */
    public void setmUserCount(int mUserCount) {
        this.mUserCount = mUserCount;
    }

    /**
     * Maps a view type to the layout getView inflates: ROW_TYPE_USER gives the grid user row, and
     * any other value gives the default list layout.
     */
    private int getLayoutRes(int rowType) {
        switch (rowType) {
            case ROW_TYPE_USER:
                return R.layout.listview_grid_user_row;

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
