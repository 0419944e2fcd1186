/*
 * Shows a list of users as picture tiles in a RecyclerView; an entry flagged as invite-contacts
 * becomes a tile that opens FindFriendsInfoActivity instead of a profile. Callers fill mDataset
 * through clearDataset and addDataset. For each entry, getItemViewType picks the row type and
 * onCreateViewHolder inflates the shared grid row for both types. The ViewHolder then looks up the
 * picture and online badge, and onBindViewHolder fills them. The Context passed in is kept for
 * drawables, animations and starting activities.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.findFriends.FindFriendsInfoActivity;
import co.solsatra.profile.UserSwipeProfileActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerUserAdapter extends RecyclerView.Adapter<RecyclerUserAdapter.ViewHolder> {

    private static final String TAG = "RecyclerUserAdapter";

    public static final int ROW_TYPE_USER = 0;
    public static final int ROW_TYPE_INVITE_CONTACTS = 1;

    /**
     * Entries may be null; such rows report ROW_TYPE_USER but onBindViewHolder leaves them
     * unbound.
     */
    ArrayList<User> mDataset;

    Context mContext;

    public RecyclerUserAdapter(Context context) {
        mContext = context;
        this.mDataset = new ArrayList<>();
    }

    /**
     * Neither this nor addDataset notifies the RecyclerView, so the caller has to call a notify
     * method after changing the list.
     */
    public void clearDataset() {
        mDataset.clear();
    }

    public void addDataset(List<User> dataset) {
        mDataset.addAll(dataset);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutRes(viewType), parent, false);
        return new ViewHolder(view, mContext, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        int rowType = getItemViewType(position);

        final User user = mDataset.get(position);

        if (user != null) {

            if (rowType == ROW_TYPE_USER) {

                // Holders are recycled, so the previous user's picture is cleared before the new
                // one loads; when getPicture() is null the tile stays transparent.
                holder.userPicture.setImageResource(android.R.color.transparent);

                // The badge is shown only when the app config exists, the online_status feature is
                // active and the user is online. Every other case sets GONE, so a recycled holder
                // never keeps a stale badge.
                if(MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                    holder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                    if (user.isOnline()) {
                        holder.userStatusOnline.setVisibility(View.VISIBLE);
                    } else {
                        holder.userStatusOnline.setVisibility(View.GONE);
                    }
                } else {
                    holder.userStatusOnline.setVisibility(View.GONE);
                }

                if (user.getPicture() != null) {
                    holder.userPicture.setImageURI(user.getPicture().getUrlSmallSquare());
                }

                holder.userPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Activity cast below requires the adapter's Context to be an
                        // Activity; the fade animations replace the default transition.
                        Intent userProfileActivity = new Intent(mContext, UserSwipeProfileActivity.class);
                        userProfileActivity.putExtra("userId", user.getId());
                        mContext.startActivity(userProfileActivity);
                        ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });

                // Only the tile at position 0 pulses, and the animation restarts on each bind of
                // that position.
                if (position == 0) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pulse);
                    holder.userPicture.startAnimation(animation);
                }

            }

            if (rowType == ROW_TYPE_INVITE_CONTACTS) {

                holder.userPicture.setImageResource(R.drawable.oval_invite_contacts);

                holder.userPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, FindFriendsInfoActivity.class));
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
        User user = mDataset.get(position);
        if (user != null && user.isInviteContacts()) {
            return ROW_TYPE_INVITE_CONTACTS;
        }
        return ROW_TYPE_USER;
    }

    private int getLayoutRes(int viewType) {
        // Both row types share one layout, so listview_default is reached only for an unknown view
        // type.
        if (viewType == ROW_TYPE_USER || viewType == ROW_TYPE_INVITE_CONTACTS) {
            return R.layout.listview_grid_user_list_row;
        }
        return R.layout.listview_default;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView userPicture;
        RelativeLayout userStatusOnline;

        public ViewHolder(View itemView, Context context, int viewType) {
            super(itemView);

            // For any other view type both fields stay null, and onBindViewHolder does not touch
            // them for such types.
            if (viewType == ROW_TYPE_USER || viewType == ROW_TYPE_INVITE_CONTACTS) {
                userPicture = itemView.findViewById(R.id.online_user_picture);
                userStatusOnline = itemView.findViewById(R.id.user_status_online);
            }

        }

    }

}
