/*
 * Lists favourite users as cards with a picture, name, online dot and star button. Tapping the
 * star flips the user's liked flag on the shared User object. A like starts
 * AddUserToFavoriteViewTask, which calls the endpoint off the main thread and, when it gets a User
 * back, logs a tracking event and may show a success dialog. An unlike is handed to the
 * RemoveFavoriteListener together with the row view. Tapping the card opens that user's extended
 * profile.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import co.solsatra.listener.RemoveFavoriteListener;
import co.solsatra.profile.ExtendedUserProfileActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerMyFavoritesAdapter extends RecyclerView.Adapter<RecyclerMyFavoritesAdapter.ViewHolder> {
    private static final String TAG = "RecyclerMyFavoritesAdapter";

    public static final int ROW_TYPE_USER = 0;

    ArrayList<User> mDataset;
    Context mContext;
    /**
     * Parent height is taken from the first bound holder. It stays 0 until a row is bound, and it
     * is read again on later binds while the parent still reports 0.
     */
    int mParentHeight = 0;

    RemoveFavoriteListener mRemoveFavoriteListener;

    public RecyclerMyFavoritesAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<User>();
    }

    public void clearDataset() {
        mDataset.clear();
    }

    /**
     * List.remove(Object) drops the first element equal by equals, does nothing if none matches,
     * and makes no notify call.
     */
    public void removeItem(User user){
        mDataset.remove(user);
    }

    public void addDataset(List<User> users) {
        mDataset.addAll(users);
    }

    @Override
    public RecyclerMyFavoritesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);

        RecyclerMyFavoritesAdapter.ViewHolder vh = new RecyclerMyFavoritesAdapter.ViewHolder(v, parent, mContext, viewType);

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerMyFavoritesAdapter.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        final User user = mDataset.get(position);

        if(user != null && viewType == ROW_TYPE_USER){

                if(mParentHeight==0){
                    mParentHeight = holder.parent.getHeight();
                }

                // Holders are recycled, so the old picture and name are cleared first. A user
                // without a picture keeps the transparent image from here.
                holder.userPicture.setImageResource(android.R.color.transparent);
                holder.userInfos.setText("");

                String userInfos = user.getName();

                holder.userInfos.setText(userInfos);
                // The star gets an oval background in the primary text colour and an icon tinted
                // in the primary colour. parseColor throws on a colour string it cannot read.
                holder.favoriteUserButton.setBackground(createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100));
                holder.favoriteUserButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));

                // The online dot appears only when the app config is loaded, the online_status
                // feature is active and the user is online. In every other case it is hidden.
                if(MainApplication.getAppConfig()!=null && MainApplication.getAppConfig().isFeatureActive("online_status")){
                    holder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));

                    if(user.isOnline()) {
                        holder.userStatusOnline.setVisibility(View.VISIBLE);
                    }
                    else{
                        holder.userStatusOnline.setVisibility(View.GONE);
                    }
                }
                else{
                    holder.userStatusOnline.setVisibility(View.GONE);
                }

                //like or dislike
                if(!user.isLiked()) {
                    holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                }
                else{
                    holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);

                }

                // The row view is captured so the unlike branch can pass it to the listener.
                final View view = holder.view;

                holder.favoriteUserButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {

                        // The liked state is read at click time, not bind time, so each tap
                        // toggles. Because the User in mDataset is changed directly, a later
                        // rebind shows the same icon.
                        if(!user.isLiked()) {
                            user.setLiked(true);
                            holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);

                            // THREAD_POOL_EXECUTOR runs each task in parallel instead of on
                            // AsyncTask's serial queue. The flag and icon change at once, and the
                            // request's result does not change them.
                            new AddUserToFavoriteViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());

                        }
                        else{
                            user.setLiked(false);
                            holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);

                            // No request is sent for an unlike here. Without a listener, only the
                            // local flag and icon change.
                            if(mRemoveFavoriteListener!=null){
                                mRemoveFavoriteListener.onRemove(user, view);
                            }
                        }

                    }
                });

                if(user.getPicture()!=null) {
                    holder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());
                }


            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile is opened with the user's id, not the whole object.
                    ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        SimpleDraweeView userPicture;
        TextView userInfos;
        ImageButton favoriteUserButton;
        RelativeLayout userStatusOnline;
        View view;
        View parent;

        public ViewHolder(View itemView, View parent, Context context, int viewType) {
            super(itemView);

            view = itemView;

            this.parent = parent;

            if(viewType == ROW_TYPE_USER) {
                cardView = (CardView) itemView.findViewById(R.id.card_view);
                userPicture = (SimpleDraweeView) itemView.findViewById(R.id.image_user_picture);
                userInfos = (TextView) itemView.findViewById(R.id.text_user_name);
                favoriteUserButton = (ImageButton) itemView.findViewById(R.id.button_user_action);
                userStatusOnline = (RelativeLayout) itemView.findViewById(R.id.container_user_status_online);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_USER;
    }

    private int getLayoutRes(int viewType) {

        if(viewType == ROW_TYPE_USER){
            return R.layout.listview_user_explore_row;
        }

        return R.layout.listview_default;
    }

    /**
     * The OVAL shape makes the fill follow the view's bounds, so the colour alone decides how it
     * looks.
     */
    public GradientDrawable createGradientDrawable(int color, int cornerRadius){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setShape(GradientDrawable.OVAL);
        return gd;
    }

    public RemoveFavoriteListener getmRemoveFavoriteListener() {
        return mRemoveFavoriteListener;
    }

    public void setmRemoveFavoriteListener(RemoveFavoriteListener mRemoveFavoriteListener) {
        this.mRemoveFavoriteListener = mRemoveFavoriteListener;
    }

    /**
     * Takes the user id as a Long and returns a User, an EndpointError, or null when the call
     * threw.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Long... params) {

            try  {

                // Only the first id is used, and the request carries the session key read through
                // BaseActivity. Exceptions are logged and become a null result, which
                // onPostExecute skips.
                long userId = params[0];

                //return user if exist
                return (new EndpointConnector().userLike(BaseActivity.getSessionKey(mContext), String.valueOf(userId)));

            } catch (Exception e) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: "+e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Any exception below, including a failed cast of mContext to BaseActivity, is caught
            // and nothing further happens.
            try{
                if(result!=null){
                    if(result instanceof User) {

                        User user = (User)result;

                        if(user!=null){

                            //track the like event
                            Bundle params = new Bundle();
                            // Gender and age go into the user_like tracking event as strings.
                            params.putString("gender", user.getGender());
                            params.putString("age", String.valueOf(user.getAge()));

                            ((BaseActivity)mContext).getAppTracking().logEvent("user_like", params);


                            // The dialog appears only while the stored timestamp is earlier than
                            // now. Only its second listener calls setLikedUserDialogTimestamp to
                            // update that value.
                            if(BaseActivity.getLikedUserDialogTimestamp(mContext)<System.currentTimeMillis()) {

                                // The first listener opens FavoritesActivity from the adapter's
                                // context.
                                new AddUserToFavoriteSuccessfullyDialog(mContext, user, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(mContext, FavoritesActivity.class);
                                        mContext.startActivity(i);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        BaseActivity.setLikedUserDialogTimestamp(mContext);
                                    }
                                }).create().show();
                            }

                        }

                    }

                    // An EndpointError is only logged, and the star stays filled.
                    if(result instanceof EndpointError) {
                        EndpointError error = (EndpointError) result;
                        Log.d(TAG, "AddUserToFavoriteViewTask error: "+error.getMessage());
                    }


                }
            }
            catch(Exception e){

            }

        }
    }
}
