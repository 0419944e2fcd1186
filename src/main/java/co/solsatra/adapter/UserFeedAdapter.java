/*
 * Binds a list of User objects into feed rows that fill 88% of the list's height. Each row shows
 * the large picture, name and age, job, online/joined/invited markers, a favorite button colored
 * from the user's palette, and as many tag chips as fit on one line with a "+N" counter for the
 * rest. Rows are inflated once and their views cached in a Holder stored as the row's tag, so each
 * bind must first clear what the previous user left behind. Tapping the star flips the user's
 * liked flag and icon at once, then runs a like or unlike task on the thread pool; a successful
 * result logs a tracking event, and a like may also show a dialog. The Context is cast to Activity
 * for inflation and display size, so any other Context fails with ClassCastException.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.dialog.AddUserToFavoriteSuccessfullyDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Tag;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.tracking.AppTracking;
import co.solsatra.utils.RoundUserHorizonalListing;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class UserFeedAdapter extends ArrayAdapter<User> {

    Context mContext;
    /**
     * The same list handed to the ArrayAdapter superclass, so getUsers exposes the list the
     * adapter actually reads; changes to it appear after notifyDataSetChanged.
     */
    ArrayList<User> mUsers;

    public static final int ROW_TYPE_USER = 0;
    private static final String TAG = UserFeedAdapter.class.getSimpleName();

    public UserFeedAdapter(Context context, ArrayList<User> users) {
        super(context, 0, users);
        this.mContext = context;
        this.mUsers = users;
    }

    public ArrayList<User> getUsers() {
        return mUsers;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public User getItem(int position) {
        // An out-of-range position yields null instead of an exception; getView then skips all
        // binding and returns the row as it is.
        try {
            return super.getItem(position);
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * Per-row cache of view lookups, stored with setTag so recycled rows skip findViewById;
     * mFavoriteButtonShape is created once per row and only recolored on later binds.
     */
    static class Holder {
        SimpleDraweeView userPicture;
        ImageView mFavoriteUserFeed;
        TextView mUserFeedInfos;
        TextView mUserFeedJob;
        LinearLayout mTagsContainer;
        TextView mMoreTagsCount;
        GradientDrawable mFavoriteButtonShape;
        RelativeLayout mTagsLayout;
        RelativeLayout userStatusOnline;
        ImageView userHorizontalListingJoinedIcon;
        ImageView userHorizontalListingInvitedIcon;
        RoundUserHorizonalListing roundUserHorizonalListing;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        int type = getItemViewType(position);
        final User user = getItem(position);
        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and the Holder is built once here.
        if(convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(type), parent, false);
            holder = new Holder();
            holder.userPicture = (SimpleDraweeView) convertView.findViewById(R.id.user_feed_picture);
            holder.mFavoriteUserFeed = (ImageView) convertView.findViewById(R.id.favorite_user_feed);
            holder.mUserFeedInfos = (TextView) convertView.findViewById(R.id.user_feed_infos);
            holder.mUserFeedJob = (TextView) convertView.findViewById(R.id.user_feed_job);
            holder.mFavoriteButtonShape = new GradientDrawable();
            holder.mFavoriteButtonShape.setCornerRadius(100f);
            holder.mTagsLayout = (RelativeLayout) convertView.findViewById(R.id.tags_layout);
            holder.mTagsContainer = (LinearLayout) convertView.findViewById(R.id.tags_container);
            holder.mMoreTagsCount = (TextView) convertView.findViewById(R.id.more_tags_count);
            holder.userStatusOnline = (RelativeLayout) convertView.findViewById(R.id.user_status_online);
            holder.userHorizontalListingJoinedIcon = (ImageView) convertView.findViewById(R.id.joined_icon_user_feed);
            holder.userHorizontalListingInvitedIcon = (ImageView) convertView.findViewById(R.id.invited_icon_user_feed);
            holder.roundUserHorizonalListing = (RoundUserHorizonalListing) convertView.findViewById(R.id.user_feed_pictures);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if(user != null && type == ROW_TYPE_USER) {
            // The row height is computed with integer division before multiplying, so the
            // remainder below 100 px is dropped: a 1000 px parent gives 10 * 88 = 880, and a 1099
            // px parent gives the same 880.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight() / 100 * 88));
            // Reset everything a recycled row may still show from its previous user; the "+N"
            // counter stays hidden unless the tag loop below runs out of room.
            holder.userPicture.setImageResource(android.R.color.transparent);
            holder.mUserFeedInfos.setText("");
            holder.mUserFeedJob.setText("");
            holder.mFavoriteUserFeed.setImageResource(android.R.color.transparent);
            holder.mMoreTagsCount.setVisibility(View.INVISIBLE);

            if(user.getPicture() != null) {
                holder.userPicture.setImageURI(user.getPicture().getUrlLarge());
            }

            // The listing always receives the user but is only visible when there are at least two
            // pictures; INVISIBLE keeps its space in the layout.
            if(user.getPictures() != null && user.getPictures().size() > 1) {
                holder.roundUserHorizonalListing.setUser(user);
                holder.roundUserHorizonalListing.setVisibility(View.VISIBLE);
            } else {
                holder.roundUserHorizonalListing.setUser(user);
                holder.roundUserHorizonalListing.setVisibility(View.INVISIBLE);
            }

            holder.mUserFeedInfos.setText(user.getName() + ", " + user.getAge());
            holder.mUserFeedJob.setText(user.getJob());

            if(user.isOnline()) {
                holder.userStatusOnline.setVisibility(View.VISIBLE);
            } else {
                holder.userStatusOnline.setVisibility(View.INVISIBLE);
            }

            if(user.isJoinedUser()) {
                holder.userHorizontalListingJoinedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.userHorizontalListingJoinedIcon.setVisibility(View.INVISIBLE);
            }

            if(user.isInvitedUser()) {
                holder.userHorizontalListingInvitedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.userHorizontalListingInvitedIcon.setVisibility(View.INVISIBLE);
            }

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // that exception leaves getView uncaught; the same holds for the other palette colors
            // below.
            holder.mFavoriteButtonShape.setColor(Color.parseColor(user.getColorPalette().getPrimaryColor()));
            holder.mFavoriteUserFeed.setBackground(holder.mFavoriteButtonShape);
            holder.mFavoriteUserFeed.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryTextColor()));
            if(!user.isLiked()) {
                holder.mFavoriteUserFeed.setImageResource(R.mipmap.ic_round_star_border_black_192);
            } else {
                holder.mFavoriteUserFeed.setImageResource(R.mipmap.ic_round_star_black_192);
            }

            // Chips from the previous bind are removed first, otherwise a recycled row would keep
            // adding to the old ones.
            holder.mTagsContainer.removeAllViews();
            if(user.getTags() != null) {
                GradientDrawable moreTagsCountShape = new GradientDrawable();
                moreTagsCountShape.setCornerRadius(100f);
                moreTagsCountShape.setColor(Color.parseColor(user.getColorPalette().getSecondaryColor()));
                // This starts as the total tag count and is rewritten only when a tag does not
                // fit; if every tag fits, the counter stays invisible.
                holder.mMoreTagsCount.setText("+" + user.getTags().size());
                holder.mMoreTagsCount.setBackground(moreTagsCountShape);
                holder.mMoreTagsCount.setTextColor(Color.parseColor(user.getColorPalette().getSecondaryTextColor()));

                if(user.getTags().size() > 0) {
                    holder.mTagsLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.mTagsLayout.setVisibility(View.GONE);
                }

                // The full display width is the starting budget for the chip line, not the width
                // of the list or row.
                Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                int deviceWidth = size.x;
                int deviceHeight = size.y;

                int countWidth = 0;
                // measure the count view size, and adjust the deviceWidth
                holder.mMoreTagsCount.measure(0, 0);
                deviceWidth = deviceWidth - BaseActivity.convertDpToPixel(70, mContext);
                deviceWidth = deviceWidth - holder.mMoreTagsCount.getMeasuredWidth();

                for(Tag tag: user.getTags()) {
                    GradientDrawable background = new GradientDrawable();
                    background.setCornerRadius(100f);
                    background.setColor(Color.parseColor(user.getColorPalette().getSecondaryColor()));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 5 dp right margin is counted in the container's measured width, so the
                    // fit test accounts for the gaps between chips.
                    params.setMargins(0, 0, BaseActivity.convertDpToPixel(5, mContext), 0);

                    TextView tagNameView = new TextView(mContext);
                    tagNameView.setText(tag.getName());
                    tagNameView.setSingleLine(true);
                    tagNameView.setMaxLines(1);
                    tagNameView.setLayoutParams(params);
                    tagNameView.setPadding(BaseActivity.convertDpToPixel(10, mContext), 0, BaseActivity.convertDpToPixel(10, mContext), 0);
                    tagNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tagNameView.setTextColor(Color.parseColor(user.getColorPalette().getSecondaryTextColor()));
                    tagNameView.setBackground(background);

                    // Both views are remeasured unconstrained so the test compares the natural
                    // width of the chips already placed plus this chip against the budget.
                    holder.mTagsContainer.measure(0, 0);
                    tagNameView.measure(0, 0);

                    // The test is strict: a chip that would end exactly on the budget is not
                    // added.
                    if((holder.mTagsContainer.getMeasuredWidth() + tagNameView.getMeasuredWidth()) < deviceWidth) {
                        holder.mTagsContainer.addView(tagNameView);
                        holder.mTagsContainer.measure(0, 0);
                        countWidth = holder.mTagsContainer.getMeasuredWidth();
                    } else {
                        // this means this tag name is big str, should be set the
                        // tagview with specific width and trunctue at end.
                        if (holder.mTagsContainer.getChildCount() == 0) {
                            tagNameView.setWidth(deviceWidth);
                            tagNameView.setEllipsize(TextUtils.TruncateAt.END);
                            holder.mTagsContainer.addView(tagNameView);
                            //show more tags container if necessary
                            holder.mMoreTagsCount.setText("+" + (user.getTags().size() - user.getTags().indexOf(tag) - 1));
                            holder.mMoreTagsCount.setVisibility(View.VISIBLE);
                        } else {
                            // Otherwise this tag and all later ones are counted: with 5 tags, if
                            // the chip at index 2 does not fit, the counter shows 5 - 2 = +3.
                            // indexOf returns the first equal tag, so with duplicate tags the
                            // count is taken from the earlier occurrence.
                            holder.mMoreTagsCount.setText("+" + (user.getTags().size() - user.getTags().indexOf(tag)));
                            holder.mMoreTagsCount.setVisibility(View.VISIBLE);
                        }

                        // no more tags can be added, the container is full.
                        break;
                    }
                }
            }

            // The listener captures this bind's user and holder; rebinding the row replaces the
            // listener, so a click always acts on the user currently shown.
            final Holder tmpHolder = holder;
            holder.mFavoriteUserFeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag and icon change before the request is sent, and the tasks' results
                    // never touch either of them again.
                    if(user.isLiked()) {
                        user.setLiked(false);
                        tmpHolder.mFavoriteUserFeed.setImageResource(R.mipmap.ic_round_star_border_black_192);
                        new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                    } else {
                        user.setLiked(true);
                        tmpHolder.mFavoriteUserFeed.setImageResource(R.mipmap.ic_round_star_black_192);
                        new AddUserToFavoriteViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Fades the view from opaque to transparent over duration, swaps the image in
     * onAnimationRepeat while it is fully transparent, then reverses back to opaque, so the whole
     * effect takes twice duration.
     */
    public void changeImageWithAnimation(final ImageView imageView, final int res, int duration) {
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(duration);
        alpha.setRepeatCount(1); // Repeat animation once
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                imageView.setImageResource(res);
            }
        });
        imageView.startAnimation(alpha);
    }

    /**
     * Sends an unlike for the user id passed as the first execute argument. doInBackground returns
     * whatever userUnlike returns, or null if it throws; onPostExecute runs on the UI thread, logs
     * a "user_unlike" event for a User result and the message of an EndpointError result, and
     * ignores anything else.
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long user_id = params[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                Object user = endpointConnector.userUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(user_id));

                return user;
            } catch (Exception e) {
                Log.d(TAG, "DeleteFavoriteTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Object result) {
            if(result != null) {
                try {
                    if (result instanceof User) {
                        User user =  (User) result;
                        Bundle params = new Bundle();
                        // gender is added only when present and age only when positive, so the
                        // event can carry neither, one or both parameters.
                        if(user != null && user.getGender() != null)
                            params.putString("gender", user.getGender());
                        if(user != null && user.getAge() > 0)
                            params.putString("age", String.valueOf(user.getAge()));
                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", params);
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;

                        Log.d(TAG, "DeleteFavoriteTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Same flow as DeleteFavoriteTask but calls userLike, tags the "user_like" event with trigger
     * "main", and may then show the success dialog.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long user_id = params[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                Object user = endpointConnector.userLike(BaseActivity.getSessionKey(mContext), String.valueOf(user_id));

                return user;
            } catch (Exception e) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Object result) {
            if(result != null) {
                try {
                    if (result instanceof User) {
                        final User user =  (User) result;
                        if(user != null) {
                            Bundle params = new Bundle();
                            if(user != null && user.getGender() != null)
                                params.putString("gender", user.getGender());
                            if(user != null && user.getAge() > 0)
                                params.putString("age", String.valueOf(user.getAge()));
                            params.putString("trigger", "main");
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", params);

                            // The dialog appears only while the stored timestamp is earlier than
                            // the current time. Its first button opens FavoritesActivity; its
                            // second calls setLikedUserDialogTimestamp, which updates the value
                            // compared here.
                            if(BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis()) {
                                AddUserToFavoriteSuccessfullyDialog addUserToFavoriteSuccessfullyDialog = new AddUserToFavoriteSuccessfullyDialog(getContext(), user,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mContext.startActivity(new Intent(getContext(), FavoritesActivity.class));
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                BaseActivity.setLikedUserDialogTimestamp(mContext);
                                            }
                                        });
                                addUserToFavoriteSuccessfullyDialog.create().show();
                            }
                        }
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;

                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Maps a view type to its row layout; ROW_TYPE_USER gets the feed row and any other type the
     * default layout.
     */
    private int getLayoutRes(int type) {
        if (type == ROW_TYPE_USER){
            return R.layout.listview_user_feed_row;
        } else {
            return R.layout.listview_default;
        }
    }
}
