/*
 * Shows profile visitors as user cards, plus placeholder rows and a premium info row, all stored
 * as User objects flagged by isPlaceholder or isRemoveBlurInfo. getItemViewType maps each entry to
 * a row type, onCreateViewHolder inflates that layout, the ViewHolder looks up its views, and
 * onBindViewHolder fills them. Blurred users get a blurred picture and a lock, and their card and
 * star only act for premium level 10 or more. A star click flips the liked flag at once and runs a
 * like or unlike task whose result drives tracking and a success dialog.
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

public class RecyclerProfileVisitorsAdapter extends RecyclerView.Adapter<RecyclerProfileVisitorsAdapter.ViewHolder>{
    private static final String TAG = RecyclerProfileVisitorsAdapter.class.getSimpleName();

    public static final int ROW_TYPE_USER = 0;
    public static final int ROW_TYPE_PLACEHOLDER = 1;
    public static final int ROW_TYPE_PREMIUM_INFO = 2;

    Context mContext;
    /**
     * getDataset returns this field itself, so changes a caller makes to that list change the
     * adapter's rows.
     */
    ArrayList<User> mDataset;

    public RecyclerProfileVisitorsAdapter(Context context) {
        this.mContext = context;
        this.mDataset = new ArrayList<>();
    }

    public void clearDataset() {
        this.mDataset.clear();
    }

    public ArrayList<User> getDataset(){
        return this.mDataset;
    }

    /**
     * With existing entries, each incoming user is added only if no entry has the same id compared
     * with ==, a scan of every pair; an empty list takes the whole input at once, including any
     * duplicates within it. No RecyclerView notification is sent.
     */
    public void addDataset(List<User> dataset) {
        if(!mDataset.isEmpty()) {
            for(User user : dataset) {
                boolean userExists = false;
                for(User tmpUser : mDataset) {
                    if(user.getId() == tmpUser.getId()){
                        userExists = true;
                        break;
                    }
                }

                if(!userExists){
                    mDataset.add(user);
                }
            }
        } else {
            this.mDataset.addAll(dataset);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutRes(viewType), parent, false);

        // The view type is passed on so the holder only looks up the views of that layout.
        return new ViewHolder(itemView, parent, mContext, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int adapterPosition) {
        // The row type decides which holder fields exist; placeholder rows and null entries bind
        // nothing.
        int rowType = getItemViewType(adapterPosition);
        final User user = mDataset.get(adapterPosition);

        if(user != null) {
            if (rowType == ROW_TYPE_USER) {
                // Picture and name are reset first because holders are recycled and may still show
                // the previous user.
                viewHolder.userPicture.setImageResource(android.R.color.transparent);
                viewHolder.userInfos.setText("");
                viewHolder.userInfos.setText(user.getName());

                // The online dot needs both a loaded app config and the online_status feature;
                // otherwise it stays hidden whatever the user's status.
                if(MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                    viewHolder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));

                    if(user.isOnline()) {
                        viewHolder.userStatusOnline.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.userStatusOnline.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.userStatusOnline.setVisibility(View.GONE);
                }

                // The star gets an oval background in the palette's primary text colour and an
                // icon tinted with the primary colour; Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                viewHolder.favoriteUserButton.setBackground(createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100));
                viewHolder.favoriteUserButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));
                // Unblurred users show a filled or outlined star by liked state; blurred users
                // have the star hidden and the lock shown instead.
                if (!user.isBlurred()) {
                    if (!user.isLiked()) {
                        viewHolder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                    } else {
                        viewHolder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
                    }
                    viewHolder.favoriteUserButton.setVisibility(View.VISIBLE);
                    viewHolder.lockIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.favoriteUserButton.setImageResource(R.mipmap.ic_question_mark_100);
                    viewHolder.favoriteUserButton.setVisibility(View.GONE);
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                }

                viewHolder.favoriteUserButton.setOnClickListener(view -> {
                    // Same access rule as the card click: premium level 10 or more, or an
                    // unblurred user. The liked flag and icon change before the request is sent,
                    // and the tasks never set them back.
                    if((MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() >= 10) || !user.isBlurred()) {
                        if (!user.isLiked()) {
                            user.setLiked(true);
                            viewHolder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
                            new AddUserToFavoriteViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                        } else {
                            user.setLiked(false);
                            viewHolder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                            new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                        }
                    }
                });

                // A blurred user's medium square URL goes through blurPicture with radius 13
                // instead of plain setImageURI.
                if (user.getPicture() != null) {
                    if (!user.isBlurred()) {
                        viewHolder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());
                    } else {
                        blurPicture(viewHolder.userPicture, user.getPicture().getUrlMediumSquare(), 13);
                    }
                }

                viewHolder.cardView.setOnClickListener(v -> {
                    if((MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() >= 10) || !user.isBlurred()) {
                        ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId(), "discover_profile_visitors");
                    } else {
                        // Without access the card opens the premium purchase screen with a fixed
                        // product id and the same source tag.
                        FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "co.solsatra.v2.premium_6m", "discover_profile_visitors");
                    }
                });
            }

            if(rowType == ROW_TYPE_PREMIUM_INFO) {
                // Button and card share one listener, so tapping either opens the purchase screen.
                View.OnClickListener listener = view -> {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "discover_profile_visitors");
                };
                viewHolder.profileVisitorRemoveBlurInfoButton.setOnClickListener(listener);
                viewHolder.cardView.setOnClickListener(listener);
                viewHolder.textViewPremium.setText(mContext.getString(R.string.discover_profile_visitors_premium_info_text_new));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int adapterPosition) {
        // A null entry yields -1, which getLayoutRes maps to the default layout. Placeholder is
        // checked before premium info, so an entry flagged as both becomes a placeholder row.
        User user = mDataset.get(adapterPosition);

        if(user == null){
            return -1;
        } else if(user.isPlaceholder()) {
            return ROW_TYPE_PLACEHOLDER;
        } else if(user.isRemoveBlurInfo()) {
            return ROW_TYPE_PREMIUM_INFO;
        } else {
            return ROW_TYPE_USER;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View parent;
        CardView cardView;
        SimpleDraweeView userPicture;
        TextView userInfos;
        ImageButton favoriteUserButton;
        Button profileVisitorRemoveBlurInfoButton;
        ImageView lockIcon;
        RelativeLayout userStatusOnline;
        TextView textViewPremium;

        /**
         * Only user and premium info rows look up views; other row types leave every field null,
         * so binding must check the row type first.
         */
        public ViewHolder(View itemView, View parent, Context c, int rowType) {
            super(itemView);

            this.view = itemView;
            this.parent = parent;

            if(rowType == ROW_TYPE_USER) {
                this.cardView = itemView.findViewById(R.id.card_view);
                userPicture = itemView.findViewById(R.id.image_user_picture);
                userInfos = itemView.findViewById(R.id.text_user_name);
                favoriteUserButton = itemView.findViewById(R.id.button_user_action);
                lockIcon = itemView.findViewById(R.id.image_lock);
                userStatusOnline = itemView.findViewById(R.id.container_user_status_online);
            }

            if(rowType == ROW_TYPE_PREMIUM_INFO) {
                this.cardView = itemView.findViewById(R.id.card_view);
                profileVisitorRemoveBlurInfoButton = itemView.findViewById(R.id.button_premium);
                textViewPremium = itemView.findViewById(R.id.text_premium);
            }
        }
    }

    /**
     * Builds params for one grid cell: both sides shrink by marginWidth, every item gets left and
     * bottom margins, first-row items also a top margin, last-column items also a right margin.
     * Example: spanCount 3, 1 dp converting to 2 px and itemsMargin to 16 px gives marginWidth 23;
     * adapterPosition 5 is the sixth item, (5 + 1) % 3 == 0 puts it in the last column, and its
     * row is ceil(6 / 3) = 2, so it gets no top margin.
     */
    public FlexboxLayoutManager.LayoutParams getLayoutParamsWithMarginBetweenItems(int width, int height, int adapterPosition, int spanCount, int itemsMargin, int itemCount) {

        int maxRowCount = getMaxRows(spanCount, itemCount);
        int rowPos = checkItemRowPosition(spanCount,adapterPosition + 1);

        // Integer arithmetic multiplies before dividing, so 16 * (3 + 1) / 3 truncates 64 / 3 to
        // 21, plus the 2 px from 1 dp gives 23.
        int marginWidth = BaseActivity.convertDpToPixel(1, mContext) + BaseActivity.convertDpToPixel(itemsMargin, mContext) * (spanCount + 1) / spanCount;
        int marginHeight = BaseActivity.convertDpToPixel(itemsMargin, mContext);

        FlexboxLayoutManager.LayoutParams newParams = new FlexboxLayoutManager.LayoutParams(width - marginWidth, height - marginWidth);
        if (((adapterPosition + 1) % spanCount) == 0) {
            if(rowPos == 1) {
                newParams.setMargins(marginHeight, marginHeight, marginHeight, marginHeight);
            } else {
                newParams.setMargins(marginHeight, 0, marginHeight, marginHeight);
            }
        } else {
            if(rowPos == 1) {
                newParams.setMargins(marginHeight, marginHeight, 0, marginHeight);
            } else {
                newParams.setMargins(marginHeight, 0, 0, marginHeight);
            }
        }
        return newParams;
    }

    /**
     * Converts a 1-based position to its 1-based row by rounding up, for example position 4 with
     * spanCount 3 gives ceil(1.33) = 2.
     */
    public int checkItemRowPosition(int spanCount, int position) {

        float value = (float) position / (float) spanCount;

        return (int) Math.ceil(value);
    }

    /**
     * Rows needed for itemCount items, rounded up: 7 items over 3 columns give 3.
     */
    public int getMaxRows(int spanCount, int itemCount) {
        float value = (float) itemCount / (float) spanCount;

        return (int) Math.ceil(value);
    }

    /**
     * Builds a Fresco request whose postprocessor box-blurs the decoded image; passing the view's
     * current controller lets Fresco reuse it instead of building one from scratch.
     */
    private void blurPicture(SimpleDraweeView simpleDraweeView, String url, int radius) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(radius))
                .build();
        DraweeController ctrl = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(simpleDraweeView.getController())
                .build();
        simpleDraweeView.setController(ctrl);
    }

    /**
     * Unknown row types, such as the -1 returned for a null entry, get a default layout.
     */
    private int getLayoutRes(int rowType) {
        switch (rowType) {
            case ROW_TYPE_USER:
                return R.layout.listview_user_explore_row;
            case ROW_TYPE_PLACEHOLDER:
                return R.layout.listview_profile_visitors_placeholder_row;
            case ROW_TYPE_PREMIUM_INFO:
                return R.layout.listview_discover_info_row;
            default:
                return R.layout.listview_default;
        }
    }

    /**
     * Filled oval in the given colour, used as the round background behind the star button.
     */
    public GradientDrawable createGradientDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.OVAL);
        return (drawable);
    }

    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {}

        @Override
        protected Object doInBackground(Long... params) {
            try {
                // Runs off the main thread; the id from the click is sent as a string with the
                // stored session key, and any exception is logged and turned into null.
                long userId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                Object object = endpointConnector.userLike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
                return object;
            } catch (Exception e) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + e.getMessage());
                return null;
            }
        }

        /**
         * Runs on the main thread. A User result is logged as a user_like event with gender and
         * age when known, and the success dialog only shows when the stored dialog timestamp is
         * before now; an EndpointError is only logged and exceptions here are swallowed.
         */
        protected void onPostExecute(Object object) {
            if(object != null) {
                try {
                    if(object instanceof User) {
                        User user = (User) object;

                        if(user != null) {
                            Bundle bundle = new Bundle();

                            if(user != null && user.getGender() != null) {
                                bundle.putString("gender", user.getGender());
                            }
                            if(user != null && user.getAge() > 0) {
                                bundle.putString("age", String.valueOf(user.getAge()));
                            }
                            bundle.putString("trigger", "discover_profile_visitors");
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", bundle);

                            // The first dialog listener opens the favourites screen; the second
                            // stores a new timestamp, which gates when this dialog can appear
                            // again.
                            if(BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis()) {
                                AddUserToFavoriteSuccessfullyDialog addUserToFavoriteSuccessfullyDialog = new AddUserToFavoriteSuccessfullyDialog(mContext, user, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Go to favorites page
                                        Intent intent = new Intent(mContext, FavoritesActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Set timestamp for next dialog
                                        BaseActivity.setLikedUserDialogTimestamp(mContext);
                                    }
                                });
                                addUserToFavoriteSuccessfullyDialog.create().show();
                            }
                        }
                    }
                    if(object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + endpointError.getMessage());
                    }
                } catch(Exception ex) {}
            }
        }
    }

    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {}

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long userId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                // Same pattern as the like task, but calls userUnlike.
                Object object = endpointConnector.userUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
                return object;
            } catch (Exception e) {
                Log.d(TAG, "DeleteFavoriteTask error: " + e.getMessage());
                return null;
            }
        }

        /**
         * A User result becomes a user_unlike event with gender and age when present; unlike the
         * like path it adds no trigger and shows no dialog.
         */
        protected void onPostExecute(Object object) {
            if(object != null) {
                try {
                    if(object instanceof User) {
                        User user = (User) object;
                        Bundle bundle = new Bundle();

                        if(user != null && user.getGender() != null) {
                            bundle.putString("gender", user.getGender());
                        }
                        if(user != null && user.getAge() > 0) {
                            bundle.putString("age", String.valueOf(user.getAge()));
                        }
                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", bundle);
                    }
                    if(object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "DeleteFavoriteTask error: " + endpointError.getMessage());
                    }
                } catch(Exception ex) {}
            }
        }
    }
}
