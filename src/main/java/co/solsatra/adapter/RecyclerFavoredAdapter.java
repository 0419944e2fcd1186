/*
 * Shows a list of users in a RecyclerView with three kinds of rows: user cards, placeholders and a
 * premium-info card, chosen per entry by getItemViewType from flags on each User. addDataset
 * merges incoming users into mDataset by id. onCreateViewHolder inflates the layout from
 * getLayoutRes, and ViewHolder looks up only the views of that row kind before onBindViewHolder
 * fills them. A user card's star button flips the liked flag and icon at once, then starts a
 * background like or unlike request whose result is logged to tracking and, for likes, may show a
 * dialog. Blurred users are drawn through a Fresco blur postprocessor, and opening them needs a
 * current-user premium level of at least 10. A separate helper computes Flexbox item sizes and
 * margins for a grid.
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
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecyclerFavoredAdapter extends RecyclerView.Adapter<RecyclerFavoredAdapter.ViewHolder> {

    private static final String TAG = RecyclerFavoredAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType, mapped to layouts by getLayoutRes and used by
     * ViewHolder to decide which child views to look up.
     */
    public static final int ROW_TYPE_USER = 0;
    public static final int ROW_TYPE_PLACEHOLDER = 1;
    public static final int ROW_TYPE_PREMIUM_INFO = 2;

    /**
     * Used for resources, starting activities, reading the session key and getting the tracking
     * instance, including from the background tasks' callbacks.
     */
    Context mContext;
    /**
     * Backing list indexed directly by adapter position; it holds real users as well as
     * placeholder and info entries, and getItemViewType tolerates null entries.
     */
    ArrayList<User> mDataset;

    public RecyclerFavoredAdapter(Context context) {
        this.mContext = context;
        this.mDataset = new ArrayList<User>();
    }

    /**
     * Does not notify the RecyclerView; the removal shows only after the caller issues a notify
     * call.
     */
    public void clearDataset() {
        mDataset.clear();
    }

    /**
     * Merges by id; for example, dataset [1,2] plus list [2,3,3] gives [1,2,3], because each added
     * user joins mDataset and is checked against later list items. When the dataset starts empty
     * the list is copied as is, so [3,3] stays [3,3].
     */
    public void addDataset(List<User> list) {

        //in case the dataset is not empty, then a distinct comparison has to be done
        if (!mDataset.isEmpty()) {
            for (User userFromList : list) {
                boolean userAlreadyExists = false;

                for (User userFromDataset : mDataset) {
                    if (userFromList.getId() == userFromDataset.getId()) {
                        userAlreadyExists = true;
                        break;
                    }
                }

                if (!userAlreadyExists) {
                    mDataset.add(userFromList);
                }
            }
        }
        //in case the dataset is empty, simply add everything
        else {
            mDataset.addAll(list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutRes(viewType), parent, false);
        // The view type is passed on so the holder looks up only views that exist in that layout.
        return new ViewHolder(view, parent, mContext, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder tmpHolder, int position) {

        int viewType = getItemViewType(position);

        final User user = mDataset.get(position);

        // Null entries are left unbound, and placeholder rows match neither branch below, so they
        // keep their inflated layout unchanged.
        if (user != null) {
            if (viewType == ROW_TYPE_USER) {

                // Holders are recycled, so the previous user's picture is cleared first; otherwise
                // it would stay visible until the new image loads or, with no picture, for good.
                tmpHolder.userPicture.setImageResource(android.R.color.transparent);

                tmpHolder.userInfos.setText("");
                tmpHolder.userInfos.setText(user.getName());

                // The online indicator appears only when the app config exists, the feature is
                // active and the user is online; every other case hides it.
                if(MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                    tmpHolder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));

                    if (user.isOnline()) {
                        tmpHolder.userStatusOnline.setVisibility(View.VISIBLE);
                    } else {
                        tmpHolder.userStatusOnline.setVisibility(View.GONE);
                    }
                }
                else{
                    tmpHolder.userStatusOnline.setVisibility(View.GONE);
                }


                //invert color scheme
                GradientDrawable gradientDrawableForegroundBg = createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100);
                // The button background is an oval in the user's primary text color, while the
                // icon on the next line is tinted with the primary color, so the button reverses
                // the card's colors.
                tmpHolder.favoriteUserButton.setBackground(gradientDrawableForegroundBg);

                //tint the button icon
                tmpHolder.favoriteUserButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));

                // Blurred users get a lock icon instead of the star; the question-mark image is
                // set although the button is then hidden.
                if (!user.isBlurred()) {

                    if (!user.isLiked()) {
                        tmpHolder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                    } else {
                        tmpHolder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
                    }

                    tmpHolder.favoriteUserButton.setVisibility(View.VISIBLE);
                    tmpHolder.lockIcon.setVisibility(View.GONE);

                } else {
                    tmpHolder.favoriteUserButton.setImageResource(R.mipmap.ic_question_mark_100);

                    tmpHolder.favoriteUserButton.setVisibility(View.GONE);
                    tmpHolder.lockIcon.setVisibility(View.VISIBLE);

                }

                // The flag and icon change before the server answers, so repeated taps alternate
                // like and unlike requests.
                tmpHolder.favoriteUserButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same gate as the card click: for example, premium level 5 on a blurred
                        // user makes the tap do nothing, while level 10 or an unblurred user lets
                        // it through.
                        if ((MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() >= 10) || !user.isBlurred()) {

                            if (!user.isLiked()) {
                                user.setLiked(true);
                                tmpHolder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
                                // Runs on the shared thread pool rather than the serial default
                                // executor, so several like or unlike requests can be in flight
                                // together.
                                new AddUserToFavoriteViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                            } else {
                                user.setLiked(false);
                                tmpHolder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                                new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                            }
                        }
                    }
                });

                // With no picture the image stays the transparent color set above; blurred users
                // go through blurPicture with radius 13.
                if (user.getPicture() != null) {
                    if (!user.isBlurred()) {
                        tmpHolder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());
                    } else {
                        blurPicture(tmpHolder.userPicture, user.getPicture().getUrlMediumSquare(), 13);
                    }
                }



                // Users the viewer may not open send them to the purchase screen with a product id
                // and the source tag instead of the profile.
                tmpHolder.cardView.setOnClickListener((View.OnClickListener) view -> {
                    if ((MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() >= 10) || !user.isBlurred()) {
                        ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId(), "discover_user_likes", true);
                    } else {

                        FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "co.solsatra.v2.premium_6m", "discover_user_likes");
                    }
                });


            }

       // This check sits inside the null test, so a premium-info entry is bound only when it is
       // not null; both the button and the whole card open the premium screen.
       if (viewType == ROW_TYPE_PREMIUM_INFO) {

            tmpHolder.textViewPremium.setText(mContext.getString(R.string.discover_user_likes_premium_info_text_new));

            View.OnClickListener clickListener =   view -> {
                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "discover_user_likes");
            };

            tmpHolder.favoredRemoveBlurInfoButton.setOnClickListener(clickListener);
            tmpHolder.cardView.setOnClickListener(clickListener);
        }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, placeholders and info entries included.
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholder wins over the remove-blur flag when both are set; a null entry returns -1,
        // which getLayoutRes maps to the default layout.
        User tmpUserDO = mDataset.get(position);
        if (tmpUserDO != null) {
            if (tmpUserDO.isPlaceholder()) {
                return ROW_TYPE_PLACEHOLDER;
            } else if (tmpUserDO.isRemoveBlurInfo()) {
                return ROW_TYPE_PREMIUM_INFO;
            } else {
                return ROW_TYPE_USER;
            }
        }

        return -1;
    }


    /**
     * Fields that do not belong to the row kind stay null, and placeholder or unknown rows get
     * none of the child views, so binding code must check the view type first.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View parent;
        CardView cardView;
        SimpleDraweeView userPicture;
        TextView userInfos;
        ImageButton favoriteUserButton;
        RelativeLayout userStatusOnline;
        ImageView lockIcon;
        TextView textViewPremium;
        Button favoredRemoveBlurInfoButton;

        public ViewHolder(View view, View parent, Context mContext, int viewType) {
            super(view);

            this.view = view;
            this.parent = parent;


            if (viewType == ROW_TYPE_USER) {

                cardView = (CardView) view.findViewById(R.id.card_view);
                userPicture = (SimpleDraweeView) view.findViewById(R.id.image_user_picture);
                userInfos = (TextView) view.findViewById(R.id.text_user_name);
                favoriteUserButton = (ImageButton) view.findViewById(R.id.button_user_action);
                lockIcon = (ImageView) view.findViewById(R.id.image_lock);

                userStatusOnline = (RelativeLayout) view.findViewById(R.id.container_user_status_online);
            } else if (viewType == ROW_TYPE_PREMIUM_INFO) {
                cardView = (CardView) view.findViewById(R.id.card_view);
                favoredRemoveBlurInfoButton = (Button) view.findViewById(R.id.button_premium);
                textViewPremium = (TextView) view.findViewById(R.id.text_premium);
            }
        }
    }


    /**
     * Sends an unlike for the user id given as the single parameter and reports the result to
     * tracking on the main thread.
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... params) {

            try {
                long fkUserToFavorite = params[0];
                // The result is handled below as either a User or an EndpointError; any exception
                // becomes null.
                return new EndpointConnector().userUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(fkUserToFavorite));
            } catch (Exception e) {
                Log.d(TAG, "DeleteFavoriteTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object tmpObj) {

            // Null means the background call threw, and only a debug log was written.
            if (tmpObj != null) {

                try {
                    if (tmpObj instanceof User) {
                        User tmpUser = (User) tmpObj;

                        // Gender and age are added only when known; an age of zero or less is left
                        // out of the event.
                        Bundle bundle = new Bundle();
                        if (tmpUser != null && tmpUser.getGender() != null) {
                            bundle.putString("gender", tmpUser.getGender());
                        }
                        if (tmpUser != null && tmpUser.getAge() > 0) {
                            bundle.putString("age", String.valueOf(tmpUser.getAge()));
                        }

                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", bundle);
                    }

                    if (tmpObj instanceof EndpointError) {

                        EndpointError tmpEndpointError = (EndpointError) tmpObj;
                        Log.d(TAG, "DeleteFavoriteTask error: " + tmpEndpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Sends a like for the single user id parameter, then logs a tracking event and may show a
     * confirmation dialog.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... params) {

            try {
                long fkUserToFavorite = params[0];
                return new EndpointConnector().userLike(BaseActivity.getSessionKey(mContext), String.valueOf(fkUserToFavorite));
            } catch (Exception e) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object tmpObj) {

            if (tmpObj != null) {
                try {
                    if (tmpObj instanceof User) {

                        User tmpUser = (User) tmpObj;
                        if (tmpUser != null) {

                            Bundle bundle = new Bundle();
                            if (tmpUser != null && tmpUser.getGender() != null) {
                                bundle.putString("gender", tmpUser.getGender());
                            }
                            if (tmpUser != null && tmpUser.getAge() > 0) {
                                bundle.putString("age", String.valueOf(tmpUser.getAge()));
                            }
                            // Marks the screen the like came from in the tracking event.
                            bundle.putString("trigger", "discover_user_likes");
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", bundle);

                            // The dialog appears only while the stored timestamp lies before the
                            // current time; the second button stores a new timestamp through
                            // setLikedUserDialogTimestamp, and that value decides how long the
                            // dialog stays suppressed.
                            if (BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis()) {

                                AddUserToFavoriteSuccessfullyDialog tmpAddUserToFavoriteDialog = new AddUserToFavoriteSuccessfullyDialog(mContext, tmpUser, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The first dialog button opens the favorites screen.
                                        mContext.startActivity(new Intent(mContext, FavoritesActivity.class));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        BaseActivity.setLikedUserDialogTimestamp(mContext);
                                    }
                                });

                                // onPostExecute runs on the main thread, so the dialog can be
                                // shown here directly.
                                tmpAddUserToFavoriteDialog.create().show();
                            }
                        }
                    }

                    if (tmpObj instanceof EndpointError) {
                        EndpointError tmpEndpointError = (EndpointError) tmpObj;
                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + tmpEndpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Returns an oval filled with bg_color, which becomes a circle on a square button.
     */
    public GradientDrawable createGradientDrawable(int bg_color, int radius) {

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(bg_color);

        shape.setShape(GradientDrawable.OVAL);


        return shape;
    }

    /**
     * Sizes and spaces one grid item: width and height shrink by a shared margin, every item gets
     * left and bottom spacing, only the last column gets right spacing and only the first row gets
     * top spacing. columnCountx must be positive or the integer division below throws.
     */
    public FlexboxLayoutManager.LayoutParams getLayoutParamsWithMarginBetweenItems(int realWidth, int realHeight, int position, int columnCountx, int spacing, int element_actual_count) {
        int maxRows = getMaxRows(columnCountx, element_actual_count);

        // Despite its name this is the item's 1-based index, not its row number.
        int row = position + 1;
        // 1-based row of the item, for example index 4 with 3 columns is row 2.
        int verticalCount = checkItemRowPostition(columnCountx, row);

        // At density 1 with 3 columns and spacing 8, this is 1 + (8 × 4) / 3 = 1 + 10 = 11 pixels,
        // the integer division dropping the remainder.
        int margin = BaseActivity.convertDpToPixel((float) 1, mContext) + ((BaseActivity.convertDpToPixel((float) spacing, mContext)) * (columnCountx + 1)) / columnCountx;


        int verticalMargin = BaseActivity.convertDpToPixel((float) spacing, mContext);

        FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(realWidth - margin, realHeight - margin);
        // An index divisible by the column count is in the last column, for example index 3 of 3
        // columns gets margins 8 on all sides in row 1, while index 4 gets 8, 0, 0, 8.
        if (row % columnCountx == 0) {
            if (verticalCount == 1) {
                params.setMargins(verticalMargin, verticalMargin, verticalMargin, verticalMargin);
            } else {
                params.setMargins(verticalMargin, 0, verticalMargin, verticalMargin);
            }
        } else {
            if (verticalCount == 1) {
                params.setMargins(verticalMargin, verticalMargin, 0, verticalMargin);
            } else {
                params.setMargins(verticalMargin, 0, 0, verticalMargin);
            }
        }
        return params;
    }

    /**
     * Number of rows needed, for example 7 items in 3 columns give ceil(2.33) = 3.
     */
    public int getMaxRows(int spanCount, int element_actual_count) {

        return (int) Math.ceil((float) element_actual_count / spanCount);
    }

    /**
     * Same rounding for one 1-based index, for example i = 6 with span 3 gives row 2.
     */
    public int checkItemRowPostition(int spanCount, int i) {
        return (int) Math.ceil((float) i / spanCount);
    }

    private void blurPicture(SimpleDraweeView tmpDraweeView, String uri, int blurRadius) {

        // The box blur runs on the decoded bitmap inside Fresco's pipeline, so the blur is applied
        // before the image reaches the view.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(blurRadius))
                .build();

        // build a controller for the blurred request, reusing the old one
        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(tmpDraweeView.getController())
                        .build();

        tmpDraweeView.setController(controller);
    }

    /**
     * Maps a view type to its layout; unknown types, such as -1 from a null entry, use the default
     * layout.
     */
    private int getLayoutRes(int viewType) {

        switch (viewType) {
            case ROW_TYPE_USER:
                return R.layout.listview_user_explore_row;

            case ROW_TYPE_PLACEHOLDER:
                return R.layout.listview_favored_placeholder_row;
            case ROW_TYPE_PREMIUM_INFO:
                return R.layout.listview_discover_info_row;

            default:
                return R.layout.listview_default;
        }
    }


}
