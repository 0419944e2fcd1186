/*
 * Shows the discover grid of users, mixing user cards with placeholder tiles and a premium card;
 * getItemViewType chooses among them from each User's flags. Blurred users get a blurred picture
 * and a lock icon, and tapping them opens the premium purchase screen unless the current
 * MainApplication user is premium. The star button toggles the like flag at once and then sends a
 * like or unlike request through an AsyncTask on the shared thread pool. After a result,
 * onPostExecute logs a tracking event and, after a like, may show a success dialog.
 * getLayoutParamsWithMarginBetweenItems sizes and spaces items for a FlexboxLayoutManager grid.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.AddUserToFavoriteSuccessfullyDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecyclerUserExploreAdapter extends RecyclerView.Adapter<RecyclerUserExploreAdapter.ViewHolder> {

    private static final String TAG = RecyclerUserExploreAdapter.class.getSimpleName();

    public static final int ROW_TYPE_USER = 0;
    public static final int ROW_TYPE_PLACEHOLDER = 1;
    public static final int ROW_TYPE_PREMIUM_INFO = 2;

    /**
     * May contain null entries; those map to view type -1, the default layout and no binding.
     */
    ArrayList<User> mDataset;

    Context mContext;

    /**
     * Selects the tracking trigger when a user card is opened: discover_discover when true,
     * discover_filter otherwise.
     */
    boolean mDefaultFilter;

    public boolean isDefaultFilter() { return mDefaultFilter; }

    public void setDefaultFilter(boolean mDefaultFilter) { this.mDefaultFilter = mDefaultFilter; }

    public RecyclerUserExploreAdapter(Context context) {
        mContext = context;
        this.mDataset = new ArrayList<>();
    }

    public void clearDataset() {
        mDataset.clear();
    }

    /**
     * Merges a page into the list while skipping ids already present, comparing getId() with ==.
     * When the list is not empty, each incoming user is checked against every stored one. Because
     * matches are appended during the loop, a repeated id within the same batch is dropped too.
     * For n stored and m incoming users this costs about n times m comparisons. When the list is
     * empty the batch is added as is, duplicates included. The RecyclerView is not notified here.
     */
    public void addDataset(List<User> dataset) {
        if (!mDataset.isEmpty()) {
            for (User user_1 : dataset) {
                boolean exists = false;
                for (User user_2 : mDataset) {
                    if (user_1.getId() == user_2.getId()) {
                        exists = true;
                        break;
                    }
                }

                if (!exists) {
                    mDataset.add(user_1);
                }
            }
        } else {
            mDataset.addAll(dataset);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                    .inflate(getLayoutRes(viewType), parent, false);
        return new ViewHolder(view, parent, mContext, viewType);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final int rowType = getItemViewType(position);

        final User user = mDataset.get(position);

        if (user != null) {

            if (rowType == ROW_TYPE_USER) {

                // Clears the recycled holder's previous image before loading or blurring the new
                // one.
                holder.userPicture.setImageResource(android.R.color.transparent);

                holder.userInfos.setText("");
                holder.userInfos.setText(user.getName());

                // Same badge rule as the user list: visible only with the online_status feature
                // active and the user online, hidden in every other case.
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

                // The star button takes the user's palette: an oval in the primary text color,
                // with the icon tinted in the primary color. getColorPalette() must not be null,
                // and Color.parseColor throws IllegalArgumentException on a string it cannot
                // parse.
                holder.favoriteUserButton.setBackground(createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100));
                holder.favoriteUserButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));

                // Blurred users show the lock icon instead of the star, so only unblurred users
                // show a star that reflects isLiked().
                if (!user.isBlurred()) {
                    if (!user.isLiked()) {
                        holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                    } else {
                        holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
                    }
                    holder.favoriteUserButton.setVisibility(View.VISIBLE);
                    holder.lockIcon.setVisibility(View.GONE);
                } else {
                    holder.favoriteUserButton.setImageResource(R.mipmap.ic_question_mark_100);
                    holder.favoriteUserButton.setVisibility(View.GONE);
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }

                // The toggle runs only for a premium current user or an unblurred card. The User's
                // liked flag and icon change before the request is sent, and neither task's
                // onPostExecute changes them back, so the card keeps the requested state whatever
                // the server answers. THREAD_POOL_EXECUTOR lets like and unlike requests run in
                // parallel instead of one after another.
                holder.favoriteUserButton.setOnClickListener(view -> {
                    if ((MainApplication.getUser_2() != null && MainApplication.getUser_2().isPremium()) || !user.isBlurred()) {
                        if (!user.isLiked()) {
                            user.setLiked(true);
                            holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
                            new AddUserToFavoriteViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                        } else {
                            user.setLiked(false);
                            holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                            new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                        }
                    }
                });

                // With no picture the tile stays transparent; blurred users get 13 box-blur
                // iterations through blurPicture instead of a plain URI load.
                if (user.getPicture() != null){
                    if (!user.isBlurred()) {
                        holder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());
                    } else {
                        blurPicture(holder.userPicture, user.getPicture().getUrlMediumSquare(), 13);
                    }
                }

                // Same access rule as the star: premium or unblurred opens the extended profile
                // with a trigger set by isDefaultFilter(). Otherwise the premium screen opens with
                // discover_discover.
                holder.cardView.setOnClickListener(view -> {
                    if ((MainApplication.getUser_2() != null && MainApplication.getUser_2().isPremium()) || !user.isBlurred()) {
                        String trigger = "discover_discover";
                        if (!isDefaultFilter()) {
                            trigger = "discover_filter";
                        }
                        ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId(), trigger);
                    } else {
                        FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "discover_discover");
                    }
                });

            }

            // Placeholder tiles only get a white oval behind their button; no click handling is
            // bound.
            if (rowType == ROW_TYPE_PLACEHOLDER) {
                holder.favoritePlaceholderButton.setBackground(createGradientDrawable(Color.WHITE, 100));
            }

            if (rowType == ROW_TYPE_PREMIUM_INFO) {

                // The premium card and its button share one listener, so a tap anywhere on the
                // card opens the purchase screen.
                View.OnClickListener listener = view -> FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "discover_discover");

                holder.discoverPremiumInfoButton.setOnClickListener(listener);
                holder.cardView.setOnClickListener(listener);

            }

        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {

        User user = mDataset.get(position);

        // Placeholder is checked before isRemoveBlurInfo, so an entry with both flags becomes a
        // placeholder. A null entry yields -1, which getLayoutRes maps to listview_default.
        if (user != null) {

            if (user.isPlaceholder()) {
                return ROW_TYPE_PLACEHOLDER;
            } else if (user.isRemoveBlurInfo()) {
                return ROW_TYPE_PREMIUM_INFO;
            } else {
                return ROW_TYPE_USER;
            }

        }

        return -1;
    }

    private int getLayoutRes(int viewType) {
        if (viewType == ROW_TYPE_USER) {
            return R.layout.listview_user_explore_row;
        } else if (viewType == ROW_TYPE_PLACEHOLDER) {
            return R.layout.listview_user_explore_placeholder_row;
        } else if (viewType == ROW_TYPE_PREMIUM_INFO) {
            return R.layout.listview_discover_info_row;
        } else {
            return R.layout.listview_default;
        }
    }

    /**
     * Builds a solid oval filled with the given color; used for the star and placeholder button
     * backgrounds.
     */
    public GradientDrawable createGradientDrawable(int color, int radius) {

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(color);
        backgroundDrawable.setShape(GradientDrawable.OVAL);

        return backgroundDrawable;
    }

    /**
     * Shrinks each cell so that columnCount items plus their gaps fit the row. The rowCount
     * argument serves as the gap in dp. With g its pixel value, margin =
     * g*(columnCount+1)/columnCount plus one dp, using integer division. For g=8, two columns and
     * one dp of 2 px, that gives 8*3/2+2 = 14, taken off both width and height. Every item gets a
     * left and bottom gap g, only the last column also a right gap, and only the first row a top
     * gap, so neighbouring items are separated by one gap.
     */
    public FlexboxLayoutManager.LayoutParams getLayoutParamsWithMarginBetweenItems(int width, int height, int position, int columnCount, int rowCount, int viewType) {
        int maxRow = getMaxRows(columnCount, viewType);
        // Row numbers start at 1, so the 0-based position is shifted first: position 2 in 2
        // columns gives ceil(3/2) = 2.
        int row = checkItemRowPostition(columnCount, position + 1);
        int borderBottom = BaseActivity.convertDpToPixel(1, mContext);
        int margin = ((BaseActivity.convertDpToPixel(rowCount, mContext)) * (columnCount + 1)) / columnCount + borderBottom;
        int smallerMargin  = BaseActivity.convertDpToPixel(rowCount, mContext);

        FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(width - margin, height - margin);

        // A 1-based index divisible by columnCount marks the last column, e.g. positions 1, 3 and
        // 5 with two columns.
        if ((position + 1) % columnCount == 0) {
            if (row == 1) {
                params.setMargins(smallerMargin, smallerMargin, smallerMargin, smallerMargin);
            } else {
                params.setMargins(smallerMargin, 0, smallerMargin, smallerMargin);
            } // last column items
        } else {
            if (row == 1) {
                params.setMargins(smallerMargin, smallerMargin, 0, smallerMargin);
            } else {
                params.setMargins(smallerMargin, 0, 0, smallerMargin);
            }
        } // other column items

        return params;
    }

    /**
     * Rows needed for rowCount items, rounded up: 7 items in 3 columns gives ceil(7/3) = 3.
     */
    public int getMaxRows(int columnCount, int rowCount) {
        return (int)Math.ceil((float)rowCount / (float)columnCount);
    }

    // 1: first row
    // 2: second row
    public int checkItemRowPostition(int columnCount, int currentItemPostition) {
        return (int)Math.ceil((float)currentItemPostition / (float)columnCount);
    }


    /**
     * Loads the image through Fresco with an IterativeBoxBlurPostProcessor applied to the decoded
     * bitmap. Passing the view's current controller as the old one lets Fresco reuse it when the
     * holder is recycled.
     */
    private void blurPicture(final SimpleDraweeView view, String uri, final int iterations) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View parent;

        SimpleDraweeView userPicture;
        TextView userInfos;
        ImageButton favoriteUserButton;
        ImageView lockIcon;
        RelativeLayout userStatusOnline;
        Button discoverPremiumInfoButton;

        CardView cardView;

        ImageButton favoritePlaceholderButton;

        /**
         * Looks up only the views that the row type's layout has; the other fields stay null, and
         * onBindViewHolder reads only those for that type. The user and premium layouts both
         * provide card_view.
         */
        public ViewHolder(View itemView, View parent, Context context, int viewType) {
            super(itemView);

            this.view = itemView;
            this.parent = parent;

            if (viewType == ROW_TYPE_USER) {
                cardView = itemView.findViewById(R.id.card_view);
                userPicture = itemView.findViewById(R.id.image_user_picture);
                userInfos = itemView.findViewById(R.id.text_user_name);
                favoriteUserButton = itemView.findViewById(R.id.button_user_action);
                lockIcon = itemView.findViewById(R.id.image_lock);
                userStatusOnline = itemView.findViewById(R.id.container_user_status_online);
            }

            if (viewType == ROW_TYPE_PLACEHOLDER) {
                favoritePlaceholderButton = itemView.findViewById(R.id.profile_user_explore_placeholder_button);
            }

            if (viewType == ROW_TYPE_PREMIUM_INFO) {
                cardView = itemView.findViewById(R.id.card_view);
                discoverPremiumInfoButton = itemView.findViewById(R.id.button_premium);
            }

        }

    }

    /**
     * Sends a like for one user id; only userIds[0] is used.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Long... userIds) {

            // Any exception is logged and leaves the result null, which onPostExecute ignores.
            Object object = null;

            try {

                long userId = userIds[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                object = endpointConnector.userLike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));

            } catch (Exception e) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + e.getMessage());
            }

            return object;
        }

        @Override
        protected void onPostExecute(Object object) {

            // The endpoint answers with either a User or an EndpointError. A User result logs a
            // user_like event with gender, age when positive, and the discover_discover trigger.
            if (object != null) {

                try {

                    if (object instanceof User) {

                        User user = (User) object;

                        if (user != null) {
                            Bundle eventRemoveBlurInfoButtonClicked = new Bundle();
                            if (user != null && user.getGender() != null) {
                                eventRemoveBlurInfoButtonClicked.putString("gender", user.getGender());
                            }
                            if (user != null && user.getAge() > 0) {
                                eventRemoveBlurInfoButtonClicked.putString("age", String.valueOf(user.getAge()));
                            }
                            eventRemoveBlurInfoButtonClicked.putString("trigger", "discover_discover");
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", eventRemoveBlurInfoButtonClicked);
                            // The success dialog appears only while the stored timestamp is
                            // earlier than now. The first listener passed opens FavoritesActivity,
                            // and the second stores a new timestamp through
                            // setLikedUserDialogTimestamp.
                            if (BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis()) {
                                new AddUserToFavoriteSuccessfullyDialog(mContext, user, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mContext.startActivity(new Intent(mContext, FavoritesActivity.class));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        BaseActivity.setLikedUserDialogTimestamp(mContext);
                                    }
                                })
                                        .create()
                                        .show();
                            }

                        }

                    }

                    if (object instanceof EndpointError) {
                        EndpointError error = (EndpointError) object;
                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + error.getMessage());
                    }

                } catch (Exception e) {
                }

            }

        }
    }

    /**
     * Counterpart of the like task that calls userUnlike; it logs user_unlike with gender and age
     * but no trigger, and shows no dialog.
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Long... userIds) {

            // As in the like task, an exception is only logged and leaves a null result that
            // onPostExecute skips.
            Object object = null;

            try {

                long userId = userIds[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                object = endpointConnector.userUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));

            } catch (Exception e) {
                Log.d(TAG, "DeleteFavoriteTask error: " + e.getMessage());
            }

            return object;
        }

        @Override
        protected void onPostExecute(Object object) {

            if (object != null) {

                try {

                    if (object instanceof User) {

                        User user = (User) object;

                        Bundle event = new Bundle();
                        if (user != null && user.getGender() != null) {
                            event.putString("gender", user.getGender());
                        }
                        if (user != null && user.getAge() > 0) {
                            event.putString("age", String.valueOf(user.getAge()));
                        }
                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", event);

                    }

                    if (object instanceof EndpointError) {
                        EndpointError error = (EndpointError) object;
                        Log.d(TAG, "DeleteFavoriteTask error: " + error.getMessage());
                    }

                } catch (Exception e) {
                }

            }

        }
    }

}
