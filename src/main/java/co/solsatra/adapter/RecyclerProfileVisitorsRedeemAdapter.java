/*
 * Shows profile visitors as a two-column flexbox grid of user tiles, placeholder tiles and an info
 * card about removing blur, with each row's kind taken from flags on its User. Binding sizes every
 * tile from the parent width and its position. It loads each picture plainly or blurred through
 * Fresco, and wires the favorite star and picture taps. A blurred visitor opens the unlock screen
 * unless the current user's premium level is 10 or more. A favorite tap flips the liked flag and
 * star icon at once, then runs a background like or unlike call whose successful result is logged
 * to tracking.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.AddUserToFavoriteSuccessfullyDialog;
import co.solsatra.dialog.UnlockProfileVisitorInfoDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;
import co.solsatra.unlocking.UnlockingProfileVisitorActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecyclerProfileVisitorsRedeemAdapter extends RecyclerView.Adapter<RecyclerProfileVisitorsRedeemAdapter.ViewHolder> {
    private static final String TAG = RecyclerProfileVisitorsRedeemAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType and mapped to layouts by getLayoutRes and to
     * view lookups by ViewHolder.
     */
    public static final int ROW_TYPE_USER = 0;
    public static final int ROW_TYPE_PLACEHOLDER = 1;
    public static final int ROW_TYPE_PREMIUM_INFO = 2;

    /**
     * Null entries are tolerated: they get type -1, the default layout and no binding.
     */
    ArrayList<User> mDataset;
    /**
     * Used for dialogs, activity starts, dp conversion and the session key; inflation uses the
     * parent's context instead.
     */
    Context mContext;

    public RecyclerProfileVisitorsRedeemAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<>();
    }

    /**
     * Does not notify the RecyclerView, so the caller must call a notify method afterwards.
     */
    public void clearDataset() {
        mDataset.clear();
    }

    /**
     * Skips users whose id is already present, comparing against the growing list, so duplicates
     * inside newDataset are dropped too: ids [1,2] plus [2,3,3] give [1,2,3]. When the list is
     * empty everything is added unchecked, duplicates included. Entries must be non-null on the
     * checked path because getId is called on each. No notify call is made.
     */
    public void addDataset(List<User> newDataset) {
        if(!mDataset.isEmpty()) {
            for(User user : newDataset) {
                boolean isAlreadyInList = false;
                for(User user2 : mDataset) {
                    if(user.getId() == user2.getId()) {
                        isAlreadyInList = true;
                        break;
                    }
                }
                if(!isAlreadyInList) {
                    mDataset.add(user);
                }
            }
        } else {
            mDataset.addAll(newDataset);
        }
    }

    @NonNull
    @Override
    public RecyclerProfileVisitorsRedeemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        // The parent is kept in the holder so binding can size tiles from its width.
        RecyclerProfileVisitorsRedeemAdapter.ViewHolder viewHolder = new RecyclerProfileVisitorsRedeemAdapter.ViewHolder(view, parent, mContext, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerProfileVisitorsRedeemAdapter.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        final User user = mDataset.get(position);

        // Null entries were inflated with the default layout and have no views to bind.
        if(user != null) {
            if(type == ROW_TYPE_USER) {
                // Tile is half the parent width and 1.3 times that tall before margins are
                // subtracted: a 1080 px parent gives 540 by 702, with 2 items per row and a 10 dp
                // margin.
                viewHolder.view.setLayoutParams(getLayoutParamsWithMarginBetweenItems(viewHolder.parent.getWidth()/2, (int) ((viewHolder.parent.getWidth()/2)*1.3), position, 2, 10, mDataset.size()));

                // Cleared first so a recycled row does not show the previous visitor's picture or
                // name while the new one loads.
                viewHolder.userPicture.setImageResource(android.R.color.transparent);
                viewHolder.userInfos.setText("");
                viewHolder.userInfos.setText(user.getName());
                // The online dot is shown only when the app config exists, enables "online_status"
                // and the visitor is online; otherwise it is always hidden.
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

                // Color.parseColor throws IllegalArgumentException if the palette strings are not
                // valid color strings.
                viewHolder.favoriteUserButton.setBackground(createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100));
                viewHolder.favoriteUserButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));

                // Blurred visitors get the lock icon instead of the favorite button; the
                // question-mark icon is set on a button that is then hidden.
                if(!user.isBlurred()) {
                    if(!user.isLiked()) {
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

                // A new listener is set on every bind so it captures the current row's user.
                viewHolder.favoriteUserButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blurred visitors cannot be liked unless a current user exists with
                        // premium level 10 or more.
                        if((MainApplication.getUser_2() == null || MainApplication.getUser_2().getPremiumLevel() < 10) && user.isBlurred()) {
                            return;
                        }

                        // The flag and icon change before the request runs; the tasks'
                        // onPostExecute never touches them.
                        if(!user.isLiked()) {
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

                // Without a picture the view keeps the transparent image set above.
                if(user.getPicture() != null) {
                    if(!user.isBlurred()) {
                        viewHolder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());
                    } else {
                        // Blurred visitors get the same medium square image run through a box blur
                        // with radius 13.
                        blurPicture(viewHolder.userPicture, user.getPicture().getUrlMediumSquare(), 13);
                    }
                }
                viewHolder.userPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Non-premium taps on a blurred visitor pass the user through
                        // MainApplication's cache by key instead of putting it in the intent.
                        if((MainApplication.getUser_2() == null || MainApplication.getUser_2().getPremiumLevel() < 10) && user.isBlurred()) {
                            Intent intent = new Intent(mContext, UnlockingProfileVisitorActivity.class);
                            intent.putExtra("cacheListKey", MainApplication.setCacheListObject(user));
                            mContext.startActivity(intent);
                        } else {
                            ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId(), "discover_profile_visitors");
                        }
                    }
                });
            }
            // Placeholder rows only need the same grid sizing so the columns stay aligned.
            if(type == ROW_TYPE_PLACEHOLDER) {
                viewHolder.view.setLayoutParams(getLayoutParamsWithMarginBetweenItems(viewHolder.parent.getWidth()/2, (int) ((viewHolder.parent.getWidth()/2)*1.3), position, 2, 10, mDataset.size()));
            }
            // The button and the whole card open the same unlock info dialog.
            if(type == ROW_TYPE_PREMIUM_INFO) {
                viewHolder.view.setLayoutParams(getLayoutParamsWithMarginBetweenItems(viewHolder.parent.getWidth()/2, (int) ((viewHolder.parent.getWidth()/2)*1.3), position, 2, 10, mDataset.size()));

                viewHolder.profileVisitorRemoveBlurInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UnlockProfileVisitorInfoDialog dialog = new UnlockProfileVisitorInfoDialog(mContext);
                        dialog.create().show();
                    }
                });
                viewHolder.profileVisitorRemoveBlurInfoCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UnlockProfileVisitorInfoDialog dialog = new UnlockProfileVisitorInfoDialog(mContext);
                        dialog.create().show();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        final User user = mDataset.get(position);
        if(user != null) {
            if(user.isPlaceholder()) {
                return ROW_TYPE_PLACEHOLDER;
            }
            if(user.isRemoveBlurInfo()) {
                return ROW_TYPE_PREMIUM_INFO;
            }
            return ROW_TYPE_USER;
        }

        return -1;
    }

    /**
     * Builds a solid oval in the given color; the shape stays oval whatever radius is passed.
     */
    public GradientDrawable createGradientDrawable(int backgroundColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * flexMaxRows acts as the number of items per row. Width and height both shrink by offset, so
     * each row's outer and inner margins fit: one margin-and-a-half per item for two columns, plus
     * a 1 dp border. If 10 dp were 30 px and 1 dp 3 px, offset = 30*3/2 + 3 = 48. Every item gets
     * left and bottom margins, the last item in a row also gets a right margin, and items in the
     * first row also get a top margin.
     */
    public FlexboxLayoutManager.LayoutParams getLayoutParamsWithMarginBetweenItems(int width, int height, int position, int flexMaxRows, int margin, int datasetSize) {
        int maxRows = getMaxRows(flexMaxRows, datasetSize);
        // Passes a 1-based position: index 0 is row 1, index 2 becomes 3, and ceil(3/2) gives row
        // 2.
        int currentRowPosition = checkItemRowPostition(flexMaxRows, position+1);
        int border = 1;
        int offset = (BaseActivity.convertDpToPixel(margin, mContext)*(flexMaxRows+1))/flexMaxRows+BaseActivity.convertDpToPixel(border, mContext);
        int marginPx = BaseActivity.convertDpToPixel(margin, mContext);

        FlexboxLayoutManager.LayoutParams flexboxLayoutManager = new FlexboxLayoutManager.LayoutParams(width-offset, height-offset);

        // True for the last item of each row, for example indexes 1, 3 and 5 with two per row.
        if((position+1)%flexMaxRows == 0) {
            if(currentRowPosition == 1) {
                flexboxLayoutManager.setMargins(marginPx, marginPx, marginPx, marginPx); //left, top, right, bottom
            } else {
                flexboxLayoutManager.setMargins(marginPx, 0, marginPx, marginPx); //left, top, right, bottom
            }
        } else {
            if(currentRowPosition == 1) {
                flexboxLayoutManager.setMargins(marginPx, marginPx, 0, marginPx); //left, top, right, bottom
            } else {
                flexboxLayoutManager.setMargins(marginPx, 0, 0, marginPx); //left, top, right, bottom
            }
        }

        return flexboxLayoutManager;
    }

    /**
     * Number of rows needed: 5 items at 2 per row give ceil(2.5) = 3.
     */
    public int getMaxRows(int maxItems, int datasetSize) {
        return (int) Math.ceil((float)datasetSize/(float)maxItems);
    }

    public int checkItemRowPostition(int maxItems, int position) {
        int currentRow = (int) Math.ceil((float)position/(float)maxItems);
        return currentRow;
    }

    /**
     * Sends a like for the user id in the first argument, using the stored session key. An
     * exception is logged and turned into null, which onPostExecute ignores. A non-null response
     * is handled as either a User or an EndpointError.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Long... long_userId) {

            String userId = "";

            try{

                userId = String.valueOf(long_userId[0]);

                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.userLike(BaseActivity.getSessionKey(mContext), userId);

                return response;

            } catch (final Exception e) {

                Log.d(TAG, "AddUserToFavoriteViewTask error: "+e.getMessage());

                return null;
            }
        }

        @Override
        protected void onPostExecute(Object response) {

            if(response != null) {
                try {
                    if(response instanceof User) {
                        User user = (User) response;

                        if(user != null) {
                            Bundle bundle = new Bundle();
                            if(user != null && user.getGender() != null) {
                                bundle.putString("gender", user.getGender());
                            }
                            if(user != null && user.getAge() > 0) {
                                bundle.putString("age", String.valueOf(user.getAge()));
                            }
                            // Tags the tracking event with this screen as its source.
                            bundle.putString("trigger", "discover_profile_visitors");
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", bundle);

                            // The success dialog shows only while the stored timestamp is below
                            // the current time. Its second button calls
                            // setLikedUserDialogTimestamp to store a new value, and its first
                            // button opens the favorites list.
                            if(BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis()) {
                                AddUserToFavoriteSuccessfullyDialog dialog = new AddUserToFavoriteSuccessfullyDialog(mContext, user, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mContext.startActivity(new Intent(mContext, FavoritesActivity.class));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        BaseActivity.setLikedUserDialogTimestamp(mContext);
                                    }
                                });
                                dialog.create().show();
                            }
                        }
                    }
                    // Endpoint errors are only logged, and any exception while handling the
                    // response is swallowed.
                    if(response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;

                        Log.d(TAG, "AddUserToFavoriteViewTask error: "+endpointError.getMessage());
                    }
                } catch (Exception exc) {

                }
            }
        }
    }

    /**
     * Mirrors the like task but calls unlike, logs "user_unlike" with no trigger and shows no
     * dialog.
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Long... long_userId) {

            String userId = "";

            try{

                userId = String.valueOf(long_userId[0]);

                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.userUnlike(BaseActivity.getSessionKey(mContext), userId);

                return response;

            } catch (final Exception e) {

                Log.d(TAG, "DeleteFavoriteTask error: "+e.getMessage());

                return null;
            }
        }

        @Override
        protected void onPostExecute(Object response) {

            if(response != null) {
                try {
                    if(response instanceof User) {
                        User user = (User) response;

                        Bundle bundle = new Bundle();
                        if(user != null && user.getGender() != null) {
                            bundle.putString("gender", user.getGender());
                        }
                        if(user != null && user.getAge() > 0) {
                            bundle.putString("age", String.valueOf(user.getAge()));
                        }
                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", bundle);
                    }
                    if(response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;

                        Log.d(TAG, "DeleteFavoriteTask error: "+endpointError.getMessage());
                    }
                } catch (Exception exc) {

                }
            }
        }
    }

    /**
     * Fresco applies the box blur after decoding. Passing the old controller lets Fresco reuse it
     * when the view is rebound.
     */
    private void blurPicture(SimpleDraweeView imageView, final String urlThumbnail, final int size) {
        ImageRequest request2 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urlThumbnail))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(size))
                .build();
        DraweeController ctrl2 = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request2)
                .setOldController(imageView.getController())
                .build();
        imageView.setController(ctrl2);
    }

    /**
     * Any unknown type, including -1 for null entries, falls back to the default layout.
     */
    private int getLayoutRes(int type) {
        switch (type) {
            case ROW_TYPE_USER:
                return R.layout.listview_profile_visitors_redeem_row;
            case ROW_TYPE_PLACEHOLDER:
                return R.layout.listview_profile_visitors_redeem_placeholder_row;
            case ROW_TYPE_PREMIUM_INFO:
                return R.layout.listview_profile_visitors_redeem_remove_blur_info_row;
        }

        return R.layout.listview_default;
    }

    /**
     * Looks up only the views that exist in its type's layout, so the other fields stay null and
     * binding must touch only fields for the matching type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View parent;

        SimpleDraweeView userPicture;
        TextView userInfos;
        ImageButton favoriteUserButton;
        ImageView lockIcon;
        RelativeLayout userStatusOnline;

        Button profileVisitorRemoveBlurInfoButton;
        RelativeLayout profileVisitorRemoveBlurInfoCard;

        public ViewHolder(View v, View p, Context c, int viewType) {
            super(v);
            view = v;
            parent = p;
            if(viewType == RecyclerProfileVisitorsRedeemAdapter.ROW_TYPE_USER) {
                userPicture = (SimpleDraweeView) view.findViewById(R.id.profile_visitor_user_picture);
                userInfos = (TextView) view.findViewById(R.id.profile_visitor_user_infos);
                favoriteUserButton = (ImageButton) view.findViewById(R.id.profile_visitor_favorite_user_button);
                lockIcon = (ImageView) view.findViewById(R.id.profile_visitor_lock_icon);
                userStatusOnline = (RelativeLayout) view.findViewById(R.id.profile_visitor_user_status_online);
            }
            if(viewType == RecyclerProfileVisitorsRedeemAdapter.ROW_TYPE_PREMIUM_INFO) {
                profileVisitorRemoveBlurInfoButton = (Button) view.findViewById(R.id.profile_visitor_remove_blur_info_button);
                profileVisitorRemoveBlurInfoCard = (RelativeLayout) view.findViewById(R.id.profile_visitor_remove_blur_info_main_container);
            }
        }
    }
}
