/*
 * Shows users in a two-column RecyclerView grid. Each User is drawn either as a card with picture,
 * name, online marker and chat button, or, when flagged as an unlocking profile visitor, as a row
 * with a blurred picture. getItemViewType picks the row type per User, and getLayoutRes and
 * ViewHolder use that type to inflate the layout and look up only that layout's views before
 * onBindViewHolder fills them. Card sizes and margins come from
 * getLayoutParamsWithMarginBetweenItems as FlexboxLayoutManager cells. After a chat message is
 * sent, the user is marked as messaged and passed to an optional SentMessageListener, while two
 * AsyncTasks like or unlike a user by id and log tracking events.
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
import co.solsatra.dialog.AlreadySendMessageUnlockingFavoredErrorDialog;
import co.solsatra.dialog.SendMessageUnlockingFavoredDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.listener.SentMessageListener;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class UnlockingFavoredAdapter extends RecyclerView.Adapter<UnlockingFavoredAdapter.ViewHolder> {

    private static final String TAG = "UnlockingFavoredAdapter";
    /**
     * View type values returned by getItemViewType; a null User yields -1, which matches neither
     * constant and falls back to the default layout in getLayoutRes.
     */
    public static final int ROW_TYPE_UNLOKING_PROFILE_VISITOR = 1;
    public static final int ROW_TYPE_USER = 0;


    /**
     * Backing list in display order, which may hold null entries. The mutators below change it
     * without calling any notify method, so the caller has to notify the adapter for the change to
     * appear on screen.
     */
    ArrayList<User> mDataset;
    Context mContext;
    /**
     * Taken from the parent's height on the first bind of a card row and kept afterwards; zero
     * means it has not been captured yet.
     */
    int mParentHeight = 0;

    /**
     * Optional outside listener told after a message is sent from a card; when null, only the
     * adapter's own refresh happens.
     */
    SentMessageListener mSentMessageListener;


    public UnlockingFavoredAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<>();
    }

    public void clearDataset() {
        mDataset.clear();
    }

    public void removeItem(User item) {
        mDataset.remove(item);
    }

    public void addDataset(List<User> dataset) {
        mDataset.addAll(dataset);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public UnlockingFavoredAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutRes(viewType), parent, false);
        // The parent and view type go to the holder so it can look up views for that type and so
        // binding can later size the card from the parent's width.
        UnlockingFavoredAdapter.ViewHolder vh = new UnlockingFavoredAdapter.ViewHolder(v, parent, mContext, viewType);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final UnlockingFavoredAdapter.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        // get element from your dataset at this position
        // - replace the contents of the view with that element
        final User user = mDataset.get(position);


        // Null entries got type -1 and a default layout with no looked-up views, so nothing is
        // bound for them.
        if(user != null) {

            if (type == ROW_TYPE_USER) {
                if (mParentHeight == 0) {
                    mParentHeight = holder.parent.getHeight();
                }

                // Each card is half the parent's width and 1.3 times that tall, before margins: a
                // 1080 px parent gives 540 by 702. position - 1 is passed because the helper adds
                // one back, so its checkPosition equals the adapter position.
                holder.view.setLayoutParams(getLayoutParamsWithMarginBetweenItems(
                        holder.parent.getWidth() / 2, (int)((holder.parent.getWidth() / 2) * 1.3), position - 1, 2, 10, mDataset.size()));

                // Clears the image left on a recycled holder so a previous user's picture does not
                // show while the new one loads.
                holder.userPicture.setImageResource(android.R.color.transparent);

                holder.userInfos.setText("");
                holder.userInfos.setText(user.getName());

                // The button gets an oval background in the user's primary text color and an icon
                // tinted with the primary color. Color.parseColor throws IllegalArgumentException
                // for a string it cannot parse, and nothing here catches it.
                holder.startChatButton.setBackground(createGradientDrawable(
                        Color.parseColor(
                                user.getColorPalette().getPrimaryTextColor()
                                ), 100
                        ));

                holder.startChatButton.setColorFilter(Color.parseColor(
                        user.getColorPalette().getPrimaryColor()
                ));

                // The marker shows only when the app config is loaded, the online_status feature
                // is active and the user is online. Every other case sets GONE, which also hides a
                // marker left visible on a recycled holder.
                if (MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {

                    holder.userStatusOnline.setBackground(
                            ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                    if (user.isOnline()) {
                        holder.userStatusOnline.setVisibility(View.VISIBLE);
                    } else {
                        holder.userStatusOnline.setVisibility(View.GONE);
                    }

                } else {
                    holder.userStatusOnline.setVisibility(View.GONE);
                }

                // The outlined icon means no message has been sent to this user yet; the filled
                // icon means one has.
                if (!user.isChatMessageSent()) {
                    holder.startChatButton.setImageResource(R.drawable.chat_outlined);
                } else {
                    holder.startChatButton.setImageResource(R.drawable.chat);
                }




                // An unsent user opens the send dialog, whose callback records the send. An
                // already-messaged user gets an error dialog instead, so each user can be messaged
                // from here once.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (!user.isChatMessageSent()) {
                            new SendMessageUnlockingFavoredDialog(
                                    mContext,
                                    user,
                                    new SentMessageListener() {
                                        @Override
                                        public void onSentMessage(User sentUser) {
                                            // The flag is set before the refresh so the rebind
                                            // picks the filled icon and later taps reach the
                                            // already-sent branch.
                                            user.setChatMessageSent(true);
                                            UnlockingFavoredAdapter.this.notifyDataSetChanged();

                                            if (mSentMessageListener != null) {
                                                mSentMessageListener.onSentMessage(user);
                                            }
                                        }
                                    }
                            );
                        } else {
                            new AlreadySendMessageUnlockingFavoredErrorDialog(mContext).create().show();
                        }

                    }
                };
                holder.startChatButton.setOnClickListener(listener);

                // Without a picture, the holder keeps the transparent placeholder set above.
                if (user.getPicture() != null) {
                    holder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());
                }
                holder.userPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user id and a source tag are passed to the profile screen.
                        ExtendedUserProfileActivity.startExtendedUserProfileActivity(
                                mContext, user.getId(), "discover_user_likes");
                    }
                });
            }
            
            if (type == ROW_TYPE_UNLOKING_PROFILE_VISITOR) {
                holder.mUnlockUserPicture.setImageResource(android.R.color.transparent);

                if (user.getPicture() != null) {
                    // Visitor pictures load through blurPicture with a blur radius of 13, so the
                    // face is not shown clearly.
                    blurPicture(holder.mUnlockUserPicture, user.getPicture().getUrlMediumSquare(), 13);
                }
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
        // The row type comes only from the User's visitor flag, so the same User always maps to
        // the same layout.
        User user = mDataset.get(position);

        if(user != null) {
            if (user.isUnlockingProfileVisitor()) {
                return ROW_TYPE_UNLOKING_PROFILE_VISITOR;
            } else {
                return ROW_TYPE_USER;
            }
        } else {
            return -1;
        }
    }


    /**
     * Builds an oval drawable filled with the given color, used as the chat button's round
     * background.
     */
    public GradientDrawable createGradientDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.OVAL);

        return drawable;
    }


    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * parent is the RecyclerView given to onCreateViewHolder and is read for sizing; view is
         * the inflated row root that receives the layout params.
         */
        View parent;
        View view;
        SimpleDraweeView userPicture;
        TextView userInfos;
        ImageButton startChatButton;
        RelativeLayout userStatusOnline;
        SimpleDraweeView mUnlockUserPicture;
        TextView mUnlockUserName;
        TextView mUnlockUserInfo;

        /**
         * Only the views of the given row type are looked up; the other type's fields stay null,
         * and for type -1 all of them do.
         */
        public ViewHolder(View v, View p, Context context, int type) {
            super(v);
            view = v;
            parent = p;

            if (type == ROW_TYPE_USER) {
                userPicture = v.findViewById(R.id.unlocking_favored_user_picture);
                userInfos = v.findViewById(R.id.unlocking_favored_favorite_user_infos);
                startChatButton = v.findViewById(R.id.unlocking_favored_start_chat_button);
                userStatusOnline = v.findViewById(R.id.unlocking_favored_user_status_online);
            }

            if (type == ROW_TYPE_UNLOKING_PROFILE_VISITOR) {
                mUnlockUserPicture = v.findViewById(R.id.unlocking_favored_unlocking_user_picture);
                mUnlockUserName = v.findViewById(R.id.unlocking_favored_unlocking_user_name);
                mUnlockUserInfo = v.findViewById(R.id.unlocking_favored_unlocking_user_info);
            }
        }
    }


    /**
     * Returns cell params for a grid of spanCount columns, shrunk so the margins fit. Top margins
     * are added only in the first row, and right margins only where checkPosition is a multiple of
     * spanCount.
     */
    public FlexboxLayoutManager.LayoutParams getLayoutParamsWithMarginBetweenItems(
            int width, int height, int position, int spanCount, int marginDp, int itemCount) {

        getMaxRows(spanCount, itemCount);
        int checkPosition = position + 1;
        int rowPosition = checkItemRowPostition(spanCount, checkPosition);
        // Both values are converted from dp to pixels for the current density, so at 3x the 10 dp
        // margin becomes 30 px and the border offset 3 px.
        int margin = BaseActivity.convertDpToPixel(marginDp, mContext);
        int borderOffset = BaseActivity.convertDpToPixel(1, mContext);
        // The margins of spanCount + 1 gaps are spread over spanCount cells, plus the border
        // offset. With margin 30, spanCount 2 and offset 3: 30 * 3 / 2 = 45, plus 3 gives 48, so a
        // 540 px cell becomes 492 px wide; the integer division drops any remainder.
        int calculatedMargin = borderOffset + (margin * (spanCount + 1) / spanCount);

        FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(
                width - calculatedMargin, height - calculatedMargin);

        // Traced for spanCount 2 through the adapter's call. Position 0 gives row 0 and right
        // side: left, right and bottom margins. Position 1 gives row 1, other side: left, top and
        // bottom. Position 2 gives row 1, right side: all four. Position 3 gives row 2, other
        // side: left and bottom.
        if (checkPosition % spanCount == 0) {
            if (rowPosition == 1) {
                params.setMargins(margin, margin, margin, margin);
            } else {
                params.setMargins(margin, 0, margin, margin);
            }
        } else {
            if (rowPosition == 1) {
                params.setMargins(margin, margin, 0, margin);
            } else {
                params.setMargins(margin, 0, 0, margin);
            }
        }
        return params;
    }


    /**
     * Rounds up so a partly filled last row counts: 5 items in 2 columns give ceil(2.5) = 3 rows.
     */
    public int getMaxRows(int spanCount, int totalItems) {
        float v = (float) totalItems / spanCount;
        return (int) Math.ceil(v);
    }
    /**
     * Gives the 1-based row for a 1-based position: checkPosition 3 with 2 columns is ceil(1.5) =
     * 2. A checkPosition of 0 gives row 0.
     */
    public int checkItemRowPostition(int spanCount, int checkPosition) {

        float v = (float) checkPosition / spanCount;

        return (int) Math.ceil(v);
    }

    // Likes a user and tracks the event
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Long... params) {

            // The result stays null if anything below throws, and onPostExecute then does nothing.
            Object response = null;
            try {
                long id = params[0];

                EndpointConnector endpoint = new EndpointConnector();
                String sessionKey = BaseActivity.getSessionKey(mContext);
                // The id is sent as a string with the stored session key; the result is handled
                // below as either a User or an EndpointError.
                response = endpoint.userLike(sessionKey, String.valueOf(id));

            } catch (Exception e) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + e.getMessage());
            }

            return response;
        }

        @Override
        protected void onPostExecute(final Object result) {
            // Tracking, the success dialog and the error log each depend on the result's runtime
            // type. Any exception thrown while handling it is caught and dropped, so it never
            // reaches the UI thread's caller.
            if (result != null) {
                try {

                    if (result instanceof User) {
                        User user = (User) result;

                        if (user != null) {

                            Bundle bundle = new Bundle();

                            if (user != null && user.getGender() != null) {
                                bundle.putString("gender", user.getGender());
                            }
                            if (user != null && user.getAge() > 0) {
                                bundle.putString("age", String.valueOf(user.getAge()));
                            }
                            // The trigger value matches the source tag used when opening a profile
                            // from a card.
                            bundle.putString("trigger", "discover_user_likes");

                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", bundle);

                            // The success dialog appears only when the stored timestamp is earlier
                            // than now, so the timestamp saved by the second button can hold it
                            // back.
                            if (BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis()) {

                                new AddUserToFavoriteSuccessfullyDialog(
                                        mContext,
                                        user,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                // The first button opens the favorites screen.
                                                mContext.startActivity(new Intent(mContext, FavoritesActivity.class));
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                // The second button stores a new timestamp, which is
                                                // what the check above compares against.
                                                BaseActivity.setLikedUserDialogTimestamp(mContext);
                                            }
                                        }
                                ).create().show();
                            }

                        }
                    }

                    if (result instanceof EndpointError) {
                        EndpointError error = (EndpointError) result;

                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + error.getMessage());
                    }
                } catch (Exception e) {
                }

            }

        }
    }

    // Controlling delete favorite
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Long... params) {

            // Same null-on-failure contract as the like task: an exception leaves null, which
            // onPostExecute skips.
            Object response = null;

            try {
                long id = params[0];

                EndpointConnector endpoint = new EndpointConnector();
                String sessionKey = BaseActivity.getSessionKey(mContext);
                // Unlike uses the same id-as-string and session-key call shape as like.
                response = endpoint.userUnlike(sessionKey, String.valueOf(id));

            } catch (Exception e) {
                Log.d(TAG, "DeleteFavoriteTask error: " + e.getMessage());
            }

            return response;
        }

        @Override
        protected void onPostExecute(final Object result) {
            if (result != null) {
                try {

                    // An unlike result logs the user_unlike event with gender and age when
                    // present, with no trigger and no dialog.
                    if (result instanceof User) {
                        User user = (User) result;

                        Bundle bundle = new Bundle();

                        if (user != null && user.getGender() != null) {
                            bundle.putString("gender", user.getGender());
                        }
                        if (user != null && user.getAge() > 0) {
                            bundle.putString("age", String.valueOf(user.getAge()));
                        }

                        // Gender is added only when non-null and age only when positive, so the
                        // event may carry neither.
                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", bundle);
                    }

                    if (result instanceof EndpointError) {
                        EndpointError error = (EndpointError) result;

                        Log.d(TAG, "DeleteFavoriteTask error: " + error.getMessage());
                    }

                } catch (Exception e) {
                }

            }

        }
    }

    /**
     * Maps a view type to its row layout; -1, or any other value, falls back to the default row
     * layout.
     */
    private int getLayoutRes(int type) {
        switch (type) {
            case ROW_TYPE_USER:
                return R.layout.listview_unlocking_favored_row;

            case ROW_TYPE_UNLOKING_PROFILE_VISITOR:
                return R.layout.listview_unlocking_favored_unlocking_user_row;
        }

        return R.layout.listview_default;
    }

    public SentMessageListener getmSentMessageListener() {
        return mSentMessageListener;
    }

    public void setmSentMessageListener(SentMessageListener mSentMessageListener) {
        this.mSentMessageListener = mSentMessageListener;
    }

    /**
     * Loads the picture through Fresco with a box blur of the given radius applied after decoding.
     * Passing the old controller lets Fresco reuse it on a recycled view. A URL or request that
     * fails to build is printed and logged, leaving the transparent placeholder in place.
     */
    private void blurPicture(final SimpleDraweeView image, String url, int radius) {
        try {
            Uri uri = Uri.parse(url);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(radius))
                    .build();
            image.setController(
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(image.getController())
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("devTest", "error: " + e.getMessage());
        }
    }

}
