/*
 * Shows a RecyclerView grid where each User is either a full user card or a blurred placeholder
 * for a profile visitor still to be unlocked, picked by the user's isUnlockingProfileVisitor flag.
 * getItemViewType chooses the type, onCreateViewHolder inflates its layout via getLayoutRes, and
 * onBindViewHolder fills only the views of that type, sizing user cards as a two-column Flexbox
 * grid. Tapping the star flips the liked flag at once, tells the optional listener, then sends a
 * like or unlike request on AsyncTask's thread pool. The main-thread result drives tracking events
 * and, after a like, a confirmation dialog.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import co.solsatra.listener.AddFavoriteListener;
import co.solsatra.listener.RemoveFavoriteListener;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class UnlockingProfileVisitorsAdapter extends RecyclerView.Adapter<UnlockingProfileVisitorsAdapter.ViewHolder> {

    /**
     * Shared by bind code, click handlers and both background tasks for drawables, session keys,
     * tracking, dialogs and starting activities.
     */
    Context mContext;
    /**
     * Set from the parent's height by the first user card bound while it is still 0, then kept.
     */
    int mParentHeight = 0;
    public static final int ROW_TYPE_USER = 0;
    public static final int ROW_TYPE_UNLOKING_PROFILE_VISITOR = 1;
    /**
     * Indexed by adapter position; a null entry yields view type -1 and is skipped when binding.
     */
    ArrayList<User> mDataset;
    AddFavoriteListener mAddFavoriteListener;
    RemoveFavoriteListener mRemoveFavoriteListener;

    private static final String TAG = "UnlockingProfileVisitorsAdapter";

    /**
     * Starts empty; items arrive only through addDataset.
     */
    public UnlockingProfileVisitorsAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<>();
    }

    /**
     * None of the three dataset mutators notifies the RecyclerView, so the caller must call
     * notifyDataSetChanged or a finer notify method after using them.
     */
    public void clearDataset(){
        mDataset.clear();
    }

    /**
     * ArrayList.remove(Object) drops the first entry equal by User.equals, shifting later
     * positions down by one.
     */
    public void removeItem(User user){
        mDataset.remove(user);
    }

    public void addDataset(List<User> users) {
        mDataset.addAll(users);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type of -1 from a null user falls through getLayoutRes to the default layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        // The parent is kept so binding can size each card from its width.
        return new ViewHolder(v, parent, mContext, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);
        final User user = mDataset.get(position);

        if (user != null) {

            if (itemViewType == ROW_TYPE_USER) {

                if (mParentHeight == 0)
                    mParentHeight = holder.parent.getHeight();

                // A card is half the parent's width and 1.3 times that tall before margins, e.g.
                // parent 1080px gives 540 by (int)(540*1.3)=702. position-1 is passed because the
                // helper adds 1 back.
                holder.view.setLayoutParams(getLayoutParamsWithMarginBetweenItems(holder.parent.getWidth()/2, (int) (holder.parent.getWidth() /2 * 1.3), position-1, 2, 10, mDataset.size()));

                // Clears any picture a recycled holder still shows until the new image arrives.
                holder.userPicture.setImageResource(android.R.color.transparent);

                holder.userInfos.setText("");
                holder.userInfos.setText(user.getName());

                // Color.parseColor needs a colour string such as "#RRGGBB"; the oval behind the
                // star takes the palette's primary text colour and the star icon is tinted with
                // its primary colour.
                holder.favoriteUserButton.setBackground(createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100));
                holder.favoriteUserButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));

                // The online dot appears only when the app config is loaded, the "online_status"
                // feature is active and the user is online; otherwise it is hidden.
                if (MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                    holder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                    if (user.isOnline())
                        holder.userStatusOnline.setVisibility(View.VISIBLE);
                    else
                        holder.userStatusOnline.setVisibility(View.GONE);
                } else {
                    holder.userStatusOnline.setVisibility(View.GONE);
                }

                if (!user.isLiked())
                    holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                else
                    holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);

                // Captured so the remove listener receives the card's view.
                final View itemView = holder.view;
                holder.favoriteUserButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read at click time, not bind time, so repeated taps
                        // alternate between like and unlike.
                        if (!user.isLiked()) {

                            // The flag and icon change before the request; if the request fails it
                            // is only logged and the flag stays changed.
                            user.setLiked(true);
                            holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);

                            if (mAddFavoriteListener != null)
                                mAddFavoriteListener.onAdd(user);

                            // THREAD_POOL_EXECUTOR runs requests in parallel rather than on
                            // AsyncTask's serial executor, so a quick like then unlike carry no
                            // ordering guarantee between them.
                            new AddUserToFavoriteViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                        } else {
                            user.setLiked(false);
                            holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);

                            if (mRemoveFavoriteListener != null)
                                mRemoveFavoriteListener.onRemove(user, itemView);

                            new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                        }
                    }
                });

                // Without a picture the transparent placeholder stays.
                if (user.getPicture() != null)
                    holder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());


                holder.userPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext,  user.getId(), "discover_profile_visitors");
                    }
                });

            }

            // A visitor placeholder binds only its picture, blurred with strength 13.
            if (itemViewType == ROW_TYPE_UNLOKING_PROFILE_VISITOR) {
                holder.mUnlockUserPicture.setImageResource(android.R.color.transparent);
                if (user.getPicture() != null) {
                    blurPicture(holder.mUnlockUserPicture, user.getPicture().getUrlMediumSquare(), 13);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Called for every position during layout, so it must agree with the type used in
        // onBindViewHolder.
        final User user = mDataset.get(position);

        if (user != null) {

            if (user.isUnlockingProfileVisitor()) {
                return ROW_TYPE_UNLOKING_PROFILE_VISITOR;
            } else {
                return ROW_TYPE_USER;
            }
        }

        return -1;
    }

    /**
     * Only the fields for the holder's own view type are looked up; the rest stay null, so binding
     * must check the type before touching them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View parent;
        SimpleDraweeView userPicture;
        TextView userInfos;
        ImageButton favoriteUserButton;
        SimpleDraweeView mUnlockUserPicture;
        TextView mUnlockUserName;
        TextView mUnlockUserInfo;
        RelativeLayout userStatusOnline;

        public ViewHolder(View v, View parent, Context context, int viewType) {
            super(v);
            view = v;
            this.parent = parent;

            if (viewType == ROW_TYPE_USER) {
                userPicture = v.findViewById(R.id.unlocking_profile_visitors_user_picture);
                userInfos = v.findViewById(R.id.unlocking_profile_visitors_favorite_user_infos);
                favoriteUserButton = v.findViewById(R.id.unlocking_profile_visitors_favorite_user_button);
                userStatusOnline = v.findViewById(R.id.unlocking_profile_visitors_user_status_online);
            }

            if (viewType == ROW_TYPE_UNLOKING_PROFILE_VISITOR) {
                mUnlockUserPicture = v.findViewById(R.id.unlocking_profile_visitors_unlocking_user_picture);
                mUnlockUserName = v.findViewById(R.id.unlocking_profile_visitors_unlocking_user_name);
                mUnlockUserInfo = v.findViewById(R.id.unlocking_profile_visitors_unlocking_user_info);
            }
        }
    }

    /**
     * Builds a filled oval of the given colour, used as the star button's background.
     */
    public GradientDrawable createGradientDrawable(int color, int touchRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setShape(GradientDrawable.OVAL);
        return shape;
    }

    /**
     * Margins for adapter positions 0 to 3, with m the margin in px: position 0 gets (m,0,m,m)
     * since its row is 0, position 1 gets (m,m,0,m), position 2 gets (m,m,m,m), position 3 gets
     * (m,0,0,m).
     */
    public FlexboxLayoutManager.LayoutParams getLayoutParamsWithMarginBetweenItems(int width, int height, int position, int column, int margin, int dataSetCount) {

        getMaxRows(column, dataSetCount);
        // Row is ceil((position+1)/column), so for column 2 a position argument of 0 or 1 gives
        // row 1 and -1 gives row 0.
        int itemRowPosition = checkItemRowPostition(column, position + 1);

        int borderPixels = BaseActivity.convertDpToPixel(1, mContext);
        // With 10dp at one pixel per dp and column 2: 10*3/2 + 1 = 16, so a 540px card becomes
        // 524px.
        int sizeDiff = BaseActivity.convertDpToPixel(margin, mContext) * (column + 1) / column + borderPixels;

        int marginPx = BaseActivity.convertDpToPixel(margin, mContext);

        FlexboxLayoutManager.LayoutParams layoutParams = new FlexboxLayoutManager.LayoutParams(width - sizeDiff, height - sizeDiff);

        // An odd position+1 gets no right margin, an even one gets it; only row 1 gets a top
        // margin.
        if ((position + 1) % column != 0)
            if (itemRowPosition == 1)
                layoutParams.setMargins(marginPx, marginPx, 0, marginPx);
            else
                layoutParams.setMargins(marginPx, 0, 0, marginPx);
        else {
            if (itemRowPosition == 1)
                layoutParams.setMargins(marginPx, marginPx, marginPx, marginPx);
            else
                layoutParams.setMargins(marginPx, 0, marginPx, marginPx);
        }

        return layoutParams;
    }

    /**
     * ceil(size / spanCount), e.g. 5 items in 2 columns give 3 rows.
     */
    public int getMaxRows(int spanCount, int dataSetSize) {
        return (int) Math.ceil((float) dataSetSize / spanCount);
    }

    /**
     * 1-based row of a 1-based position, e.g. position 3 in 2 columns gives row 2; position 0
     * gives 0.
     */
    public int checkItemRowPostition(int column, int position) {
        return (int) Math.ceil((float) position / column);
    }

    public AddFavoriteListener getAddFavoriteListener() {
        return mAddFavoriteListener;
    }

    public void setAddFavoriteListener(AddFavoriteListener mAddFavoriteListener) {
        this.mAddFavoriteListener = mAddFavoriteListener;
    }

    public RemoveFavoriteListener getRemoveFavoriteListener() {
        return mRemoveFavoriteListener;
    }

    public void setRemoveFavoriteListener(RemoveFavoriteListener mRemoveFavoriteListener) {
        this.mRemoveFavoriteListener = mRemoveFavoriteListener;
    }

    /**
     * Sends an unlike for the first id; the result is whatever userUnlike returns, or null if it
     * throws.
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... favoriteId) {
            Object result = null;
            try {

                long userId = favoriteId[0];

                EndpointConnector apiConnector = new EndpointConnector();
                result = apiConnector.userUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
            } catch (Exception ex) {
                Log.d(TAG, "DeleteFavoriteTask error: " + ex.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(Object object) {
            // On the main thread: a User result logs "user_unlike" with gender, and age only when
            // above 0; an EndpointError is logged; other values are ignored, and exceptions here
            // are caught and dropped.
            if (object != null) {
                try {
                    if (object instanceof User) {
                        User user = (User) object;

                        Bundle params = new Bundle();

                        if (user != null && user.getGender() != null)
                            params.putString("gender", user.getGender());

                        if (user != null && user.getAge() > 0)
                            params.putString("age", String.valueOf(user.getAge()));

                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", params);
                    }
                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "DeleteFavoriteTask error: " + endpointError.getMessage());
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Like counterpart of DeleteFavoriteTask: same argument handling, calling userLike instead.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... favoriteId) {
            Object result = null;
            try {

                long userId = favoriteId[0];

                EndpointConnector apiConnector = new EndpointConnector();
                result = apiConnector.userLike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
            } catch (Exception ex) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + ex.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(Object object) {
            if (object != null) {
                try {
                    if (object instanceof User) {
                        User user = (User) object;

                        if (user != null) {
                            Bundle params = new Bundle();

                            if (user != null && user.getGender() != null)
                                params.putString("gender", user.getGender());

                            if (user != null && user.getAge() > 0)
                                params.putString("age", String.valueOf(user.getAge()));

                            // Same source tag that the picture click passes to the profile screen.
                            params.putString("trigger", "discover_profile_visitors");

                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", params);

                            // The dialog shows only while the stored timestamp is earlier than
                            // now. Its first button opens FavoritesActivity; its second calls
                            // setLikedUserDialogTimestamp, which sets the value this check reads
                            // next time.
                            if (BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis()) {
                                new AddUserToFavoriteSuccessfullyDialog(mContext, user,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                mContext.startActivity(new Intent(mContext, FavoritesActivity.class));
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                BaseActivity.setLikedUserDialogTimestamp(mContext);
                                            }
                                        }
                                ).create().show();
                            }
                        }
                    }
                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + endpointError.getMessage());
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Loads the image through Fresco with an IterativeBoxBlurPostProcessor applied to the decoded
     * bitmap. setOldController lets Fresco reuse the view's current controller on recycled rows.
     * Any failure, such as a null URL, is printed and logged and leaves the transparent
     * placeholder.
     */
    private void blurPicture(SimpleDraweeView mPicture, String imageUrl, int blurScale) {
        try {
            ImageRequest request =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                            .setPostprocessor(new IterativeBoxBlurPostProcessor(blurScale))
                            .build();

            DraweeController blurController = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                    .setOldController(mPicture.getController())
                    .build();
            mPicture.setController(blurController);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("blurTest", "error: " + e.getMessage());
        }
    }

    /**
     * Type -1 and any unknown type fall back to the default layout.
     */
    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_USER:
                return R.layout.listview_unlocking_profile_visitors_row;
            case ROW_TYPE_UNLOKING_PROFILE_VISITOR:
                return R.layout.listview_unlocking_profile_visitors_unlocking_user_row;
        }
        return R.layout.listview_default;
    }

}
