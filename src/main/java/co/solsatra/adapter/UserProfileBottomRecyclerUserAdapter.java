/*
 * Feeds a RecyclerView a strip of small square user thumbnails with single selection. A selected
 * user's thumbnail gets a border animated to the user's color, and the others are animated to
 * transparent. addDataset puts a placeholder User(true) ahead of the given users, so real users
 * start at position 1. selectItem keeps the selected index in mLastCelectedItem, clearDataset
 * resets it, and taps are passed to the registered UserAdapterClickListener together with the
 * bound position.
 */
package co.solsatra.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.listener.UserAdapterClickListener;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class UserProfileBottomRecyclerUserAdapter extends RecyclerView.Adapter<UserProfileBottomRecyclerUserAdapter.ViewHolder> {

    Context mContext;
    ArrayList<User> mDataset;
    UserAdapterClickListener mUserClickListener;

    private static final String TAG = UserProfileBottomRecyclerUserAdapter.class.getSimpleName();
    public static final int ROW_TYPE_USER = 0;

    /**
     * Empties the list and forgets the selection without calling any notify method on the
     * RecyclerView.
     */
    public void clearDataset() {
        this.mDataset.clear();
        this.mLastCelectedItem = -1;
    }

    /**
     * Each call adds one more placeholder: adding 3 users to an empty adapter gives size 4 with
     * users at positions 1 to 3, and a second call without clearDataset adds a second placeholder
     * in the middle.
     */
    public void addDataset(List<User> dataset) {
        User dummyUser = new User(true);
        this.mDataset.add(dummyUser);
        this.mDataset.addAll(dataset);
    }

    /**
     * Index of the selected item, or -1 when nothing is selected. Clearing the dataset resets it.
     */
    int mLastCelectedItem = -1;

    /**
     * The first selection marks the item and refreshes the strip. Later selections swap the flag
     * from the old item to the new one only when their ids differ, so selecting the same user
     * again changes nothing. A bad position makes get throw; the catch then clears every flag but
     * keeps mLastCelectedItem and does not refresh.
     */
    public void selectItem(int position) {
        try {
            if (mLastCelectedItem != -1) {
                User lastSelectedUser = mDataset.get(mLastCelectedItem);
                User selectedUser = mDataset.get(position);

                if (lastSelectedUser.getId() != selectedUser.getId()) {
                    lastSelectedUser.setItemSelected(false);
                    selectedUser.setItemSelected(true);
                    mLastCelectedItem = position;
                    notifyDataSetChanged();
                }
            } else {
                mDataset.get(position).setItemSelected(true);
                mLastCelectedItem = position;
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            for (User user : mDataset) {
                user.setItemSelected(false);
            }
        }
    }

    public UserProfileBottomRecyclerUserAdapter(Context context) {
        this.mContext = context;
        this.mDataset = new ArrayList<>();
    }

    private int getLayoutRes(int type) {
        if (type == ROW_TYPE_USER){
            return R.layout.recyclerview_user_profile_bottom_list_row;
        } else {
            return R.layout.listview_default;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_USER;
    }

    @Override
    public UserProfileBottomRecyclerUserAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        v = LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayoutRes(viewType), viewGroup, false);

        UserProfileBottomRecyclerUserAdapter.ViewHolder vh = new UserProfileBottomRecyclerUserAdapter.ViewHolder(v, mContext, viewType);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView userPicture;
        RelativeLayout userStatusOnline;

        public ViewHolder(View v, Context ctx, int viewType) {
            super(v);

            if(viewType == ROW_TYPE_USER) {
                userPicture = (SimpleDraweeView) v.findViewById(R.id.online_user_picture);
                userStatusOnline = (RelativeLayout) v.findViewById(R.id.user_status_online);
            }
        }
    }

    @Override
    public void onBindViewHolder(final UserProfileBottomRecyclerUserAdapter.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        // The position captured here is the one at bind time and is the value passed to
        // onUserClick.
        final User user = mDataset.get(position);

        if(user != null && type == ROW_TYPE_USER) {
            holder.userPicture.setImageResource(android.R.color.transparent);

            if(user.getPicture() != null) {
                holder.userPicture.setImageURI(user.getPicture().getUrlSmallSquare());

                // The border is animated only when the user has a picture; users without one keep
                // whatever border the recycled view had.
                if(user.isItemSelected()) {
                    setColorfilterWithAnima(holder.userPicture, Color.parseColor(user.getColor()));
                } else {
                    setColorfilterWithAnima(holder.userPicture, Color.TRANSPARENT);
                }
            }

            holder.userPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mUserClickListener != null) {
                        mUserClickListener.onUserClick(user, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public UserAdapterClickListener getmUserClickListener() {
        return mUserClickListener;
    }

    public void setmUserClickListener(UserAdapterClickListener mUserClickListener) {
        this.mUserClickListener = mUserClickListener;
    }

    /**
     * Animates the border color from its current value to the target over 200 ms, blending with
     * ArgbEvaluator. Each frame installs new RoundingParams with a 20 px corner radius and a 10 px
     * border, so those two values stay fixed and only the color moves.
     */
    private void setColorfilterWithAnima(final SimpleDraweeView imageView, final int to) {
        int from = imageView.getHierarchy().getRoundingParams().getBorderColor();
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        valueAnimator.setDuration(200); //animation duration in ms
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(20f);
                roundingParams.setBorder((Integer) animator.getAnimatedValue(), 10);
                roundingParams.setRoundAsCircle(false);
                imageView.getHierarchy().setRoundingParams(roundingParams);
            }
        });
        valueAnimator.start();
    }
}
