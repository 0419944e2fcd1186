/*
 * Shows favorite users as rows, each with a small square picture, the text "name, age" and a more
 * button that passes the row's user and view to a RemoveFavoriteListener. Rows are inflated once,
 * their views are cached in a Holder tag, and they are rebound when recycled. The listener is set
 * through setmRemoveFavoriteListener and read only when a button is clicked, so it can be attached
 * before or after the list is shown.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.listener.RemoveFavoriteListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteUserAdapter extends ArrayAdapter<User> {

    private static final String TAG = FavoriteUserAdapter.class.getSimpleName();

    public static final int ROW_TYPE_USER = 0x00;

    Context mContext;

    RemoveFavoriteListener mRemoveFavoriteListener;

    List<User> mUsers;

    /**
     * The given list backs the ArrayAdapter and is what getCount and getItem read. The context
     * must be an Activity, because getView casts it to get a layout inflater.
     */
    public FavoriteUserAdapter(final Context context, final ArrayList<User> users) {
        super(context, 0, users);
        mContext = context;
        mUsers = new ArrayList<User>();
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
    public User getItem(int position) {
        try{
            // An out-of-range position yields null instead of an exception, and getView then
            // returns the row without binding it.
            return super.getItem(position);
        }catch (Exception e){
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_USER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);
        final User user = (User) getItem(position);

        Holder holder;

        int viewType = getItemViewType(position);

        if (convertView == null) {
            holder = new Holder();
            convertView = ((Activity)mContext).getLayoutInflater().inflate(getLayoutRes(viewType), parent, false);
            holder.userPicture = (SimpleDraweeView) convertView.findViewById(R.id.user_picture);
            holder.userData = (TextView) convertView.findViewById(R.id.user_data);
            holder.userFavoriteMoreButton = (ImageButton) convertView.findViewById(R.id.user_favorite_more_button);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (user != null && rowType == ROW_TYPE_USER) {
            // The picture is cleared to transparent before a new URL is set, so a recycled row
            // does not show the previous user's photo; users without a picture keep the
            // transparent image.
            holder.userPicture.setImageResource(android.R.color.transparent);
            holder.userData.setText("");

            holder.userData.setText(user.getName() + ", " + user.getAge());

            if (user.getPicture() != null) {
                holder.userPicture.setImageURI(user.getPicture().getUrlSmallSquare());
            }

            // The row view is captured in a final local so the anonymous click listener can hand
            // that exact row to the remove callback.
            final View tmpView = convertView;
            holder.userFavoriteMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, the click is ignored.
                    if(mRemoveFavoriteListener != null) {
                        mRemoveFavoriteListener.onRemove(user, tmpView);
                    }
                }
            });
        }
        return convertView;
    }

    public RemoveFavoriteListener getmRemoveFavoriteListener() {
        return mRemoveFavoriteListener;
    }

    public void setmRemoveFavoriteListener(RemoveFavoriteListener mRemoveFavoriteListener) {
        this.mRemoveFavoriteListener = mRemoveFavoriteListener;
    }

    private int getLayoutRes(int viewType) {

        switch (viewType) {
            case ROW_TYPE_USER:
                return R.layout.listview_favorite_user_row;
        }

        return R.layout.listview_default;
    }

    static class Holder {
        SimpleDraweeView userPicture;
        TextView userData;
        ImageButton userFavoriteMoreButton;

    }
}
