/*
 * Feeds a two-column flexbox grid of liked users to a RecyclerView, where each User in one list
 * becomes a user card, a placeholder card or a premium-info card depending on its flags.
 * getItemViewType picks the row type, getLayoutRes and the ViewHolder inflate that type's layout
 * and look up its views, and onBindViewHolder sizes every card from the parent width and fills it.
 * Blur state and the current user's premium level decide whether a card shows a star or a lock,
 * and whether tapping the picture opens the profile or the unlocking screen. A star tap flips the
 * liked flag at once, then sends a like or unlike request on a background AsyncTask, whose result
 * only feeds tracking, logging and a success dialog.
 */
package co.solsatra.adapter;

import android.app.Activity;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.AddUserToFavoriteSuccessfullyDialog;
import co.solsatra.dialog.UnlockLikeInfoDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;
import co.solsatra.unlocking.UnlockingFavoredActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecyclerFavoredRedeemAdapter extends RecyclerView.Adapter<RecyclerFavoredRedeemAdapter.ViewHolder> {

    private static final String TAG = RecyclerFavoredRedeemAdapter.class.getSimpleName();

    /**
     * Row types returned by getItemViewType and mapped to layouts by getLayoutRes; a null list
     * entry yields -1 instead, which falls to the default layout.
     */
    public final static int ROW_TYPE_USER = 0;
    public final static int ROW_TYPE_PLACEHOLDER = 1;
    public final static int ROW_TYPE_PREMIUM_INFO = 2;

    /**
     * Backing list read by every method; its index is the adapter position, and null entries are
     * allowed but get no binding.
     */
    ArrayList<User> mDataset;
    /**
     * Used for resources, dp conversion, dialogs and starting activities; the blurred-picture tap
     * casts it to Activity, so it must be one.
     */
    Context mContext;

    public RecyclerFavoredRedeemAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<User>();
    }

    /**
     * Neither this nor addDataset notifies the adapter, so the caller must call a notify method
     * after changing the list.
     */
    public void clearDataset() {
        mDataset.clear();
    }

    public void addDataset(List<User> pMatches) {
        // When the list already holds users, each incoming user is appended only if no entry
        // shares its id; because appended users join the list, a repeat inside pMatches is skipped
        // too. An empty list takes pMatches whole, so repeats inside that first batch stay.
        if (!mDataset.isEmpty()) { // Avoid duplicates
            for (User match : pMatches) {
                boolean userAdded = false;
                for (User existingDataItem : mDataset) {
                    if (match.getId() == existingDataItem.getId()) {
                        userAdded = true;
                        break;
                    }
                }
                if (!userAdded) {
                    mDataset.add(match);
                }
            }
        } else {
            mDataset.addAll(pMatches);
        }
    }

    /**
     * Holds the views for one card; only the fields for its own row type are looked up, so the
     * other types' fields stay null and a placeholder holder has none set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View parent;

        SimpleDraweeView userPicture;
        TextView userInfos;
        ImageButton favoriteUserButton;
        RelativeLayout userStatusOnline;
        ImageView lockIcon;

        Button favoredRemoveBlurInfoButton;
        RelativeLayout favoredRemoveBlurInfoCard;

        public ViewHolder(View pView, View pParent, Context pContext, int pViewType) {
            super(pView);
            this.view = pView;
            // Kept so onBindViewHolder can size the card from the RecyclerView's current width.
            this.parent = pParent;

            if (pViewType == ROW_TYPE_USER) {
                userPicture = pView.findViewById(R.id.favored_redeem_user_picture);
                userInfos = pView.findViewById(R.id.favored_redeem_favorite_user_infos);
                favoriteUserButton = pView.findViewById(R.id.favored_redeem_favorite_user_button);
                lockIcon = pView.findViewById(R.id.favored_redeem_lock_icon);
                userStatusOnline = pView.findViewById(R.id.favored_redeem_user_status_online);
            }

            if (pViewType == ROW_TYPE_PREMIUM_INFO) {
                favoredRemoveBlurInfoButton = pView.findViewById(R.id.favored_redeem_remove_blur_info_button);
                favoredRemoveBlurInfoCard = pView.findViewById(R.id.favored_redeem_remove_blur_info_main_container);
            }

        }
    }

    @Override
    public RecyclerFavoredRedeemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);

        RecyclerFavoredRedeemAdapter.ViewHolder vh = new RecyclerFavoredRedeemAdapter.ViewHolder(v, parent, mContext, viewType);

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerFavoredRedeemAdapter.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final User user = mDataset.get(position);
        // Null entries are left unbound; getItemViewType gives them -1 and the default layout.
        if (user != null) {

            if (viewType == ROW_TYPE_USER) {
                // Customize every item
                holder.view.setLayoutParams(getLayoutParamsWithMarginBetweenItems(holder.parent.getWidth()/2, (int) ((holder.parent.getWidth()/2)*1.3), position, 2, 10, mDataset.size()));
                // Holders are recycled, so the previous user's picture and name are cleared before
                // this user's data goes in.
                holder.userPicture.setImageResource(android.R.color.transparent);
                holder.userInfos.setText("");
                holder.userInfos.setText(user.getName());

                // The online badge shows only when the app config exists, has the online_status
                // feature active and the user is online; every other case hides it.
                if (MainApplication.getAppConfig() != null
                        && MainApplication.getAppConfig().isFeatureActive("online_status")
                ) {
                    holder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                    if (user.isOnline()) {
                        holder.userStatusOnline.setVisibility(View.VISIBLE);
                    } else {
                        holder.userStatusOnline.setVisibility(View.GONE);
                    }
                } else {
                    holder.userStatusOnline.setVisibility(View.GONE);
                }

                // Background ImageButton
                holder.favoriteUserButton.setBackground(createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100));
                // The button gets an oval in the palette's primary text color, with the icon
                // tinted in the primary color; both come as strings, and Color.parseColor throws
                // IllegalArgumentException on one it cannot read, failing the bind.
                holder.favoriteUserButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));

                // Unblurred users show a filled or outlined star by their liked flag; blurred
                // users hide the star and show the lock icon in its place.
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

                holder.favoriteUserButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The star acts only when the current user has premium level 10 or above,
                        // or the card is unblurred; otherwise the tap does nothing.
                        if ((MainApplication.getUser_2() != null
                                && MainApplication.getUser_2().getPremiumLevel() >= 10)
                                || !user.isBlurred()) {
                            // The liked flag and icon change before the request runs, and the task
                            // result never changes them back, so the card keeps the new state
                            // whatever the server answers.
                            if (!user.isLiked()) {
                                user.setLiked(true);
                                holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
                                // THREAD_POOL_EXECUTOR lets several like or unlike requests run in
                                // parallel rather than queue on AsyncTask's serial executor.
                                new AddUserToFavoriteViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Long[]{user.getId()});
                            } else {
                                user.setLiked(false);
                                holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                                new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Long[]{user.getId()});
                            }
                        }

                    }
                });

                // Blurred users only get a blurred picture
                if (user.getPicture() != null) {
                    // With no picture the view keeps the transparent image set above. Blurred
                    // users get the medium square image through a Fresco blur postprocessor with
                    // radius 13 rather than the plain URI.
                    if (!user.isBlurred()) {
                        holder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());
                    } else {
                        blurPicture(holder.userPicture, user.getPicture().getUrlMediumSquare(), 13);
                    }
                }

                holder.userPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same access rule as the star: premium level 10 or more, or an unblurred
                        // user, opens the extended profile; any other case goes to
                        // UnlockingFavoredActivity.
                        if (
                                (MainApplication.getUser_2() != null
                                        && MainApplication.getUser_2().getPremiumLevel() >= 10)
                                        || !user.isBlurred())
                        {
                            ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId(), "discover_user_likes");
                        } else {
                            Intent unlockActivity = new Intent(mContext, UnlockingFavoredActivity.class);
                            // The User is not put in the Intent; MainApplication stores it and
                            // returns a key that the unlocking screen receives as cacheListKey.
                            unlockActivity.putExtra("cacheListKey",  MainApplication.setCacheListObject(user));
                            ((Activity) mContext).startActivity(unlockActivity);
                        }
                    }
                });
            }

            // Placeholder cards have no views to fill, only the same grid size and margins as user
            // cards.
            if (viewType == ROW_TYPE_PLACEHOLDER) {
                holder.view.setLayoutParams(getLayoutParamsWithMarginBetweenItems(holder.parent.getWidth()/2, (int) ((holder.parent.getWidth()/2)*1.3), position, 2, 10, mDataset.size()));
            }

            if (viewType == ROW_TYPE_PREMIUM_INFO) {
                holder.view.setLayoutParams(getLayoutParamsWithMarginBetweenItems(holder.parent.getWidth()/2, (int) ((holder.parent.getWidth()/2)*1.3), position, 2, 10, mDataset.size()));

                // The button and the whole card both open the same unlock info dialog.
                holder.favoredRemoveBlurInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new UnlockLikeInfoDialog(mContext).create().show();
                    }
                });

                holder.favoredRemoveBlurInfoCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new UnlockLikeInfoDialog(mContext).create().show();
                    }
                });
            }

        }


    }

    /**
     * Sends a like for one user id and handles the endpoint's answer back on the main thread.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Long... pLong) {
            try {
                long userId = pLong[0];
                // Runs off the main thread; any exception is logged and becomes a null result,
                // which onPostExecute ignores.
                return new EndpointConnector().userLike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
            } catch (Exception pE) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + pE.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object pObject) {

            try {
                if (pObject != null) {
                    // A User result means success: it is tracked as user_like with gender, age
                    // only when positive, and the trigger discover_user_likes.
                    if (pObject instanceof User) {
                        User user = (User) pObject;
                        if (user != null) {
                            Bundle bundle = new Bundle();
                            if (user != null && user.getGender() != null) {
                                bundle.putString("gender", user.getGender());
                            }
                            if (user != null && user.getAge() > 0) {
                                bundle.putString("age", String.valueOf(user.getAge()));
                            }
                            bundle.putString("trigger", "discover_user_likes");
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", bundle);

                            // The success dialog shows only while the stored timestamp is earlier
                            // than now; its second button stores a new timestamp through
                            // BaseActivity, and its first opens FavoritesActivity.
                            if (BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis()) {
                                new AddUserToFavoriteSuccessfullyDialog(
                                        mContext,
                                        user,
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
                                        }).create().show();
                            }
                        }
                    }
                    // An EndpointError is only logged, and any exception in this method is
                    // swallowed, so a failed like shows nothing on screen.
                    if (pObject instanceof EndpointError) {
                        EndpointError error = (EndpointError) pObject;
                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + error.getMessage());
                    }
                }
            } catch (Exception pE) {
            }
        }
    }

    /**
     * Unlike counterpart of the like task: the same background call pattern, tracked as
     * user_unlike without a trigger key and without a dialog.
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Long... pLong) {
            try {
                long userId = pLong[0];
                return new EndpointConnector().userUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
            } catch (Exception pE) {
                Log.d(TAG, "DeleteFavoriteTask error: " + pE.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object pObject) {

            try {
                if (pObject != null) {
                    if (pObject instanceof User) {
                        User user = (User) pObject;
                        Bundle bundle = new Bundle();
                        if (user != null && user.getGender() != null) {
                            bundle.putString("gender", user.getGender());
                        }
                        if (user != null && user.getAge() > 0) {
                            bundle.putString("age", String.valueOf(user.getAge()));
                        }
                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", bundle);
                    }
                    if (pObject instanceof EndpointError) {
                        EndpointError error = (EndpointError) pObject;
                        Log.d(TAG, "DeleteFavoriteTask error: " + error.getMessage());
                    }
                }
            } catch (Exception pE) {
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder flag is checked first, so it wins over the remove-blur-info flag when
        // both are set.
        User user = mDataset.get(position);
        if (user != null) {
            if (user.isPlaceholder()) {
                return ROW_TYPE_PLACEHOLDER;
            } else if (user.isRemoveBlurInfo()) {
                return ROW_TYPE_PREMIUM_INFO;
            } else {
                return ROW_TYPE_USER;
            }
        } else {
            return -1;
        }
    }

    /**
     * Builds a solid oval filled with the given color, used as the star button's background.
     */
    public GradientDrawable createGradientDrawable(int color, int radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setShape(GradientDrawable.OVAL);
        return gd;
    }

    /**
     * Computes one grid cell's size and margins so a row of cells plus gaps fits the parent. Width
     * and height each lose dp(1) plus dp(margin)*(columns+1)/columns, spreading the columns+1
     * horizontal gaps over the columns. With 2 columns, margin 10 and dp conversion giving 1 and
     * 10 px, the loss is 1+15=16 px: two 484 px cells and three 10 px gaps fill 998 of a 1000 px
     * parent.
     */
    public FlexboxLayoutManager.LayoutParams getLayoutParamsWithMarginBetweenItems(int pWidth, int pHeight, int pItemPosition, int pColumnCount, int pMarginBetweenItems, int pDatasetSize) {
        int rows = getMaxRows(pColumnCount, pDatasetSize);
        int position = pItemPosition;
        // The row is 1-based and computed from the 1-based position: position 3 gives ceil(4/2) =
        // row 2.
        int row = checkItemRowPostition(pColumnCount, position + 1);
        int columnSpace = BaseActivity.convertDpToPixel(1, mContext);
        int rowSpace = BaseActivity.convertDpToPixel(pMarginBetweenItems, mContext) * (pColumnCount + 1) / pColumnCount;
        columnSpace += rowSpace;
        int spacing = BaseActivity.convertDpToPixel(pMarginBetweenItems, mContext);
        FlexboxLayoutManager.LayoutParams layoutParams = new FlexboxLayoutManager.LayoutParams(pWidth - columnSpace, pHeight - columnSpace);
        // The last column of a row gets both side margins and the other columns only a left one,
        // so neighbours share a single gap; only row 1 gets a top margin, since each row's bottom
        // margin separates it from the next. Position 0 gets (10,10,0,10) and position 3 gets
        // (10,0,10,10) in dp-converted pixels.
        if ((position + 1) % pColumnCount == 0) {
            if (row == 1) {
                layoutParams.setMargins(spacing, spacing, spacing, spacing);
            } else {
                layoutParams.setMargins(spacing, 0, spacing, spacing);
            }
        } else {
            if (row == 1) {
                layoutParams.setMargins(spacing, spacing, 0, spacing);
            } else {
                layoutParams.setMargins(spacing, 0, 0, spacing);
            }
        }
        return layoutParams;
    }

    /**
     * Rows needed for pDatasetSize items: 5 items in 2 columns give ceil(2.5) = 3.
     */
    public int getMaxRows(int pColumnCount, int pDatasetSize) {
        return (int) Math.ceil((float) pDatasetSize / pColumnCount);
    }

    /**
     * Expects a 1-based position: in two columns positions 1 and 2 are row 1 and position 3 is row
     * 2.
     */
    public int checkItemRowPostition(int pColumnCount, int pPosition) {
        return (int) Math.ceil((float) pPosition / pColumnCount);
    }

    /**
     * Builds a Fresco request whose postprocessor box-blurs the decoded image with pIntensity as
     * the blur radius; passing the old controller lets Fresco reuse it when the view is recycled.
     */
    private void blurPicture(SimpleDraweeView pProfilePicture, String pImageUrl, int pIntensity) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(pImageUrl))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(pIntensity))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(pProfilePicture.getController())
                .build();
        pProfilePicture.setController(controller);
    }

    /**
     * Any type not listed, including -1 from a null entry, inflates the default layout, whose
     * holder has no looked-up views.
     */
    private int getLayoutRes(int pViewType) {
        switch (pViewType) {
            case ROW_TYPE_USER:
                return R.layout.listview_favored_redeem_row;
            case ROW_TYPE_PLACEHOLDER:
                return R.layout.listview_favored_redeem_placeholder_row;
            case ROW_TYPE_PREMIUM_INFO:
                return R.layout.listview_favored_redeem_remove_blur_info_row;
            default:
                return R.layout.listview_default;
        }
    }
}
