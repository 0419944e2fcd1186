/*
 * Shows a user's pictures as large images in a RecyclerView, using the same placeholder-first
 * dataset as the bottom strip adapter. Tapping an image finishes the hosting Activity. A long
 * press opens ShowProfilePictureActivity with the picture URL and a fade transition. mContext must
 * be an Activity, because both click paths cast it.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.profile.ShowProfilePictureActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class UserProfileRecyclerUserAdapter extends RecyclerView.Adapter<UserProfileRecyclerUserAdapter.ViewHolder> {

    Context mContext;
    ArrayList<User> mDataset;

    private static final String TAG = UserProfileRecyclerUserAdapter.class.getSimpleName();
    public static final int ROW_TYPE_USER = 0;

    public void clearDataset() {
        this.mDataset.clear();
    }

    /**
     * A placeholder User(true) is inserted ahead of the given users on each call, so getItem(0)
     * after one call returns the placeholder.
     */
    public void addDataset(List<User> dataset) {
        User dummyUser = new User(true);
        this.mDataset.add(dummyUser);
        this.mDataset.addAll(dataset);
    }

    /**
     * Returns the backing list element directly; a position outside 0 to size - 1 throws
     * IndexOutOfBoundsException.
     */
    public User getItem(int position) {
        return mDataset.get(position);
    }

    public UserProfileRecyclerUserAdapter(Context context) {
        this.mContext = context;
        this.mDataset = new ArrayList<>();
    }

    private int getLayoutRes(int type) {
        if (type == ROW_TYPE_USER){
            return R.layout.recyclerview_user_profile_list_row;
        } else {
            return R.layout.listview_default;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_USER;
    }

    @Override
    public UserProfileRecyclerUserAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        v = LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayoutRes(viewType), viewGroup, false);

        UserProfileRecyclerUserAdapter.ViewHolder vh = new UserProfileRecyclerUserAdapter.ViewHolder(v, mContext, viewType);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView userPicture;
        RelativeLayout userStatusOnline;

        public ViewHolder(View v, Context ctx, int viewType) {
            super(v);

            if(viewType == ROW_TYPE_USER) {
                userPicture = (SimpleDraweeView) v.findViewById(R.id.online_user_picture);
            }
        }
    }

    @Override
    public void onBindViewHolder(final UserProfileRecyclerUserAdapter.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        final User user = mDataset.get(position);

        if(user != null && type == ROW_TYPE_USER) {
            holder.userPicture.setImageResource(android.R.color.transparent);
            if(user.getPicture() != null) {
                holder.userPicture.setImageURI(user.getPicture().getUrlLarge());
            }

            holder.userPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) mContext).finish();
                }
            });
            // Returning true consumes the long press, so releasing afterward does not also trigger
            // the tap handler that would finish the Activity.
            holder.userPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(user.getPicture() != null) {
                        open(v, user.getPicture().getUrlLarge());
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * The URL travels in the "url" extra; overridePendingTransition must follow startActivity to
     * replace that launch's default animation with the fades.
     */
    private void open(View v, String url) {
        Intent intent = new Intent(mContext, ShowProfilePictureActivity.class);
        intent.putExtra("url",url);
        ((Activity) mContext).startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
