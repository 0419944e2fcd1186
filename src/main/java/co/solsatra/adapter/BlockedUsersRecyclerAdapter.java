/*
 * Feeds a RecyclerView grid of blocked users, two per row, with each cell sized from the parent's
 * width and spaced by flexbox margins. The owner fills the list through clearDataset, addDataset
 * and removeItem and must notify the adapter itself, since none of these methods does. Each bound
 * cell shows the user's name, medium square picture and an unblock button coloured from the user's
 * palette. Tapping the button passes the user and the cell view to the RemoveBlockedUserListener,
 * and tapping the picture opens that user's extended profile. The online marker appears only when
 * the online_status feature is active in the app config and the user is online.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.listener.RemoveBlockedUserListener;
import co.solsatra.profile.ExtendedUserProfileActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BlockedUsersRecyclerAdapter extends RecyclerView.Adapter<BlockedUsersRecyclerAdapter.ViewHolder> {

    private static final String TAG = BlockedUsersRecyclerAdapter.class.getSimpleName();

    public static final int ROW_TYPE_USER = 0;

    /**
     * Backing list for the rows. An index in this list is the adapter position.
     */
    ArrayList<User> mDataset;
    Context mContext;
    RemoveBlockedUserListener mRemoveBlockedUserListener;
    /**
     * Parent height in pixels. It is read on binds while it is still 0 and keeps the first
     * non-zero value.
     */
    int mParentHeight = 0;

    public BlockedUsersRecyclerAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<>();
    }

    public void clearDataset() { mDataset.clear(); }

    /**
     * ArrayList.remove(Object) removes only the first element equal to user, and removes nothing
     * if none matches.
     */
    public void removeItem(User user) { mDataset.remove(user); }

    public void addDataset(List<User> datasetUsers) { mDataset.addAll(datasetUsers); }

    //Create view holder
    @NonNull
    @Override
    public BlockedUsersRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        // The parent is passed along so that binding can size each cell from the RecyclerView's
        // current width.
        return new ViewHolder(view, parent, mContext, viewType);
    }

    //Bind view holder to every row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        final User user = mDataset.get(position);

        if(user != null) {
            switch (viewType) {
                case ROW_TYPE_USER:
                    if(mParentHeight == 0) {
                        mParentHeight =  holder.parent.getHeight();
                    }

                    // Each cell is half the parent width and 1.3 times as tall. With a 1080px
                    // parent that is 540 by (int)(540 * 1.3) = 702, before the margins are
                    // subtracted.
                    holder.view.setLayoutParams(getLayoutParamsWithMarginBetweenItems(
                            holder.parent.getWidth() / 2, // width
                            (int) (((holder.parent.getWidth() / 2) * 1.3)), // height
                            position, // current position of view
                            2, // max columns
                            10, // margin start end from box border
                            mDataset.size())); // total items

                    // The picture and text are blanked first so a recycled holder never shows the
                    // previous user's image when this user has no picture.
                    holder.userPicture.setImageResource(android.R.color.transparent);
                    holder.userInfos.setText("");

                    holder.userInfos.setText(user.getName());

                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so both palette values must be valid colour strings.
                    holder.favoriteUserButton.setBackground(createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100));
                    holder.favoriteUserButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));

                    // The marker drawable is set whenever the feature is on, but the marker is
                    // visible only for an online user. When the feature is off, the marker is
                    // always hidden.
                    if (MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                        holder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                        if (user.isOnline()) {
                            holder.userStatusOnline.setVisibility(View.VISIBLE);
                        } else {
                            holder.userStatusOnline.setVisibility(View.GONE);
                        }
                    } else {
                        holder.userStatusOnline.setVisibility(View.GONE);
                    }

                    final View view = holder.view;

                    holder.favoriteUserButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mRemoveBlockedUserListener != null) {
                                // The listener receives the bound user and the cell view, and
                                // removing the user from the list is left to it. A click with no
                                // listener set does nothing.
                                mRemoveBlockedUserListener.onRemove(user, holder.view);
                            }
                        }
                    });

                    if(user.getPicture() != null) {
                        holder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());
                    }


                    holder.userPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId());
                        }
                    });

                    break;
            }
        }
    }

    //Get item count
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    //Get row type for each row
    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_USER;
    }

    /**
     * Calls the unblock endpoint with the current session key and the first Long argument, sent as
     * a decimal string. Exceptions in the background become a null result. An EndpointError result
     * is logged on the UI thread.
     */
    private class UnblockUserTask extends AsyncTask<Long, Void, Object> {

        protected void onPreExecute() {

        }

        protected Object doInBackground(Long... longs) {
            try {
                long userId = longs[0];
                EndpointConnector connector = new EndpointConnector();
                return connector.unblockUser(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "UnblockUserTask error: " + e.getMessage());
            }

            return null;
        }

        protected void onPostExecute(Object result) {
            try {
                if(result != null) {
                    if (result instanceof User) {
                        User user = (User) result;
                    }
                    // error result
                    if (result instanceof EndpointError) {
                        EndpointError error = (EndpointError) result;
                        Log.d(TAG, "UnblockUserTask error: " + error.getMessage());
                    }

                }
            } catch (Exception e) {

            }
        }
    }

    //View holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The RecyclerView that hosts the cell. Binding reads its width and height.
         */
        View parent;
        View view;
        SimpleDraweeView userPicture;
        TextView userInfos;
        ImageButton favoriteUserButton;
        RelativeLayout userStatusOnline;

        public ViewHolder(View v, View parent, Context context, int viewType) {
            super(v);
            view = v;
            this.parent = parent;
            switch (viewType) {
                case ROW_TYPE_USER:
                    userPicture = v.findViewById(R.id.blocked_user_picture);
                    userInfos = v.findViewById(R.id.blocked_user_infos);
                    favoriteUserButton = v.findViewById(R.id.blocked_user_button);
                    userStatusOnline = v.findViewById(R.id.blocked_user_status_online);
                    break;
            }
        }
    }


    /**
     * Builds an oval drawable filled with backgroundColor, used as the unblock button's
     * background.
     */
    public GradientDrawable createGradientDrawable(int backgroundColor, int cornerRadius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(backgroundColor);
        gd.setShape(GradientDrawable.OVAL);
        return gd;
    }


    public RemoveBlockedUserListener getRemoveBlockedUserListener() {
        return mRemoveBlockedUserListener;
    }

    public void setRemoveBlockedUserListener(RemoveBlockedUserListener removeBlockedUserListener) {
        this.mRemoveBlockedUserListener = removeBlockedUserListener;
    }


    /**
     * Shrinks the cell by marginMax on both axes, then picks margins by grid position. Every cell
     * gets start and bottom margins, cells in the last column also get an end margin, and only
     * first-row cells get a top margin. currentPosition is 0-based, so currentPosition + 1 is the
     * 1-based index used for the row and column checks.
     */
    public FlexboxLayoutManager.LayoutParams getLayoutParamsWithMarginBetweenItems(int width, int height, int currentPosition, int maxColumn, int margin, int totalDataset) {
        getMaxRows(maxColumn, totalDataset);
        int checkRow = checkItemRowPostition(maxColumn, currentPosition+1);

        int remainingSpace = BaseActivity.convertDpToPixel(1, mContext);
        // The margin is spread over maxColumn + 1 gaps and shared out per cell, plus 1dp of slack.
        // For example, if 10dp converts to 30px and 1dp to 3px, two columns give marginMax = 30 *
        // 3 / 2 + 3 = 48.
        int marginMax = ((BaseActivity.convertDpToPixel(margin, mContext)*(maxColumn+1))/maxColumn)+remainingSpace;
        int marginMin = BaseActivity.convertDpToPixel(margin, mContext);

        int realWidth = width - marginMax;
        int realHeight = height - marginMax;
        FlexboxLayoutManager.LayoutParams layoutParams = new FlexboxLayoutManager.LayoutParams(realWidth, realHeight);

        // A 1-based index divisible by maxColumn marks the last column. With two columns,
        // positions 1, 3 and 5 sit on the right and get an end margin.
        if((currentPosition+1)%maxColumn == 0) {
            // Only row 1 gets a top margin, so the gaps between later rows come from bottom
            // margins alone.
            if(checkRow == 1) {
                layoutParams.setMargins(marginMin, marginMin, marginMin, marginMin);
            } else {
                layoutParams.setMargins(marginMin, 0, marginMin, marginMin);
            }
        } else {
            if(checkRow == 1) {
                layoutParams.setMargins(marginMin, marginMin, 0, marginMin);
            } else {
                layoutParams.setMargins(marginMin, 0, 0, marginMin);
            }
        }
        return layoutParams;
    }


    public int getMaxRows(int column, int dataset) {
        int actualCol = column;
        int actualDataset = dataset;
        // This is the number of rows needed, rounded up: 5 items in 2 columns give ceil(2.5) = 3.
        int rows = (int) Math.ceil((float)actualDataset / actualCol);
        return rows;
    }


    public int checkItemRowPostition(int column, int currentPosition) {
        int rowPosition = 0;
        // Gives the 1-based row of a 1-based position: position 3 in 2 columns is in row ceil(1.5)
        // = 2, and position 2 is in row 1.
        rowPosition = (int) Math.ceil((float)currentPosition / column);
        return rowPosition;
    }


    /**
     * Any view type other than ROW_TYPE_USER falls back to the default list layout.
     */
    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_USER:
                return R.layout.listview_blocked_user_row;

            default:
                return R.layout.listview_default;
        }
    }
}
