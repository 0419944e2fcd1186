/*
 * Lays out a user's profile pictures and empty slots as cells, each half the parent's width and
 * height, in a flexbox grid. Each Picture is either a real picture or a placeholder, and
 * getItemViewType picks the layout and holder fields from that. Real pictures offer delete and
 * set-as-primary; each opens a confirmation dialog whose positive action starts a background task
 * that calls the endpoint with the session key and, when it gets a result, asks the refresh
 * listener to reload. Placeholders open ChangeProfilePictureActivity. setUser must be called
 * before the set-as-primary button does anything.
 */
package co.solsatra.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.dialog.DeleteUserPictureDialog;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.SetPrimaryProfilePictureDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.Picture;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.fragments.main.myprofile.MyProfileFragment;
import co.solsatra.listener.RefreshListener;
import co.solsatra.profile.ChangeProfilePictureActivity;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPreviewProfilePicturesAdapter extends RecyclerView.Adapter<RecyclerPreviewProfilePicturesAdapter.ViewHolder> {
    private static final String TAG = RecyclerPreviewProfilePicturesAdapter.class.getSimpleName();

    //STATE FIELDS
    public final static int ROW_TYPE_PICTURE = 0;
    /**
     * These serve as view types and as keys for getLayoutRes; getItemViewType also returns -1 for
     * a null entry, which maps to the default layout.
     */
    public final static int ROW_TYPE_PICTURE_PLACEHOLDER = 1;

    //DECLARE FIELDS
    Context mContext;
    /**
     * Passed to SetPrimaryProfilePictureDialog; while it is null, the more button ignores taps.
     */
    User mUser;
    ArrayList<Picture> mDataset;
    /**
     * Called after a delete or primary-picture change returns any non-null result, so the owner
     * can reload the pictures.
     */
    RefreshListener mRefreshListener;

    /**
     * Keeps the parent view so cells can be sized against the parent's size at bind time. Only the
     * fields of the holder's row type are looked up; the rest stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //NORMAL
        View parent;
        View view;
        SimpleDraweeView profilePicture;
        ImageButton deletePictureButton;
        ProgressBar userPictureProgressBar;
        RelativeLayout moreButtonLayout;
        TextView userPictureCount;


        //ADD PICTURE
        SimpleDraweeView profilePicturePlaceholder;
        ImageButton addPictureButton;
        TextView userPicturePlaceholderCount;

        public ViewHolder(View v, View parent, Context context, int rowType) {
            super(v);
            this.view = v;
            this.parent = parent;

            if(rowType == ROW_TYPE_PICTURE) {
                this.profilePicture = (SimpleDraweeView) v.findViewById(R.id.recyclerview_preview_profile_pictures_user_picture);
                this.deletePictureButton = (ImageButton) v.findViewById(R.id.recyclerview_preview_profile_pictures_delete_picture_button);
                this.userPictureCount = (TextView) v.findViewById(R.id.recyclerview_preview_profile_pictures_user_picture_count);
                this.userPictureProgressBar = (ProgressBar) v.findViewById(R.id.recyclerview_preview_profile_pictures_user_picture_progressBar);
                this.moreButtonLayout = (RelativeLayout) v.findViewById(R.id.recyclerview_preview_profile_pictures_more_button_layout);
            }

            if(rowType == ROW_TYPE_PICTURE_PLACEHOLDER) {
                this.profilePicturePlaceholder = (SimpleDraweeView) v.findViewById(R.id.recyclerview_preview_profile_pictures_user_picture_placeholder);
                this.addPictureButton =  (ImageButton) v.findViewById(R.id.recyclerview_preview_profile_pictures_add_picture_button);
                this.userPicturePlaceholderCount = (TextView) v.findViewById(R.id.recyclerview_preview_profile_pictures_user_picture_placeholder_count);
            }
        }
    }

    public RecyclerPreviewProfilePicturesAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<Picture>();
    }

    public void clearDataset() {
        mDataset.clear();
    }

    /**
     * Appends without notifying the RecyclerView; the caller must call a notify method afterwards.
     */
    public void addDataset(List<Picture> pictureList) {
        mDataset.addAll(pictureList);
    }

    @Override
    public RecyclerPreviewProfilePicturesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        ViewHolder vh = new ViewHolder(v, parent, mContext, viewType);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerPreviewProfilePicturesAdapter.ViewHolder holder, int position) {
        final int rowType = getItemViewType(position);
        final Picture picture = mDataset.get(position);
        if (picture != null) {
            if(rowType==ROW_TYPE_PICTURE) {
                // Each cell takes half the parent's width and height, e.g. a 1000 x 800 parent
                // gives 500 x 400 cells, two per row. The size is read at bind time, so it is zero
                // if the parent has not been measured yet.
                holder.view.setLayoutParams(new FlexboxLayoutManager.LayoutParams(holder.parent.getWidth()/2, holder.parent.getHeight()/2));
                // Holders are reused, so the image, the alpha that a pending delete may have
                // dimmed to 0.2 and the count label are all reset before the new picture loads.
                holder.profilePicture.setImageResource(android.R.color.transparent);
                holder.profilePicture.setAlpha(1f);
                holder.userPictureCount.setText("");
                holder.profilePicture.setImageURI(picture.getUrlMediumSquare());
                // Only the first cell, which has no set-as-primary option, gets rounded corners
                // and an accent border.
                if(position==0) {
                    RoundingParams roundingParams = RoundingParams.fromCornersRadius(BaseActivity.convertDpToPixel(15f, mContext));
                    roundingParams.setBorder(ContextCompat.getColor(mContext, R.color.color_accent), BaseActivity.convertDpToPixel(3f, mContext));
                    holder.profilePicture.getHierarchy().setRoundingParams(roundingParams);
                }
                // The shown number is one-based: position 0 shows 1.
                holder.userPictureCount.setText(""+(position+1));
                holder.deletePictureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DeleteUserPictureDialog(mContext, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dimming marks the picture as pending while the task runs; the
                                // holder's progress bar is handed to the task so it is shown and
                                // hidden around the call.
                                holder.profilePicture.setAlpha(0.2f);
                                new DeleteUserPictureTask(holder.userPictureProgressBar).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, picture.getId());
                            }
                        }).create().show();
                    }
                });

                //MORE OPTIONS (POSITION MUST GREATER THAN 0)
                if(position>0) {
                    holder.moreButtonLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.moreButtonLayout.setVisibility(View.INVISIBLE);
                }
                // The listener is set on every cell, including the first, where the layout is
                // INVISIBLE and so receives no taps.
                holder.moreButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mUser!=null) {
                            new SetPrimaryProfilePictureDialog(mContext, mUser, picture, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The picture id goes to the task as a Long and is sent to the
                                    // endpoint as a string.
                                    new ChangeProfilePictureTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, picture.getId());
                                }
                            }).create().show();
                        }
                    }
                });
            }
            if(rowType==ROW_TYPE_PICTURE_PLACEHOLDER) {
                // Placeholder cells use the same half-parent sizing and first-cell border as
                // picture cells, so an empty first slot is still marked.
                holder.view.setLayoutParams(new FlexboxLayoutManager.LayoutParams(holder.parent.getWidth()/2, holder.parent.getHeight()/2));
                holder.profilePicturePlaceholder.setImageResource(R.drawable.user_picture_placeholder_rectangle_round);
                holder.userPicturePlaceholderCount.setText("");
                holder.userPicturePlaceholderCount.setText(""+(position+1));

                if(position==0) {
                    RoundingParams roundingParams = RoundingParams.fromCornersRadius(BaseActivity.convertDpToPixel(15f, mContext));
                    roundingParams.setBorder(ContextCompat.getColor(mContext, R.color.color_accent), BaseActivity.convertDpToPixel(3f, mContext));
                    holder.profilePicturePlaceholder.getHierarchy().setRoundingParams(roundingParams);
                }

                // The placeholder image and its add button both open ChangeProfilePictureActivity.
                holder.profilePicturePlaceholder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, ChangeProfilePictureActivity.class));
                    }
                });
                holder.addPictureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, ChangeProfilePictureActivity.class));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        //*****************************************************************
        //GET THE OBJECT
        //*****************************************************************
        Picture picture = mDataset.get(position);
        if(picture==null) {
            // A null entry gets -1, which getLayoutRes turns into the default layout;
            // onBindViewHolder leaves it unbound.
            return -1;
        }

        //*****************************************************************
        //PICTURE PLACEHOLDER
        //*****************************************************************
        if(picture.isPlaceholder()) {
            return ROW_TYPE_PICTURE_PLACEHOLDER;
        }

        return ROW_TYPE_PICTURE;
    }

    public RefreshListener getmRefreshListener() {
        return mRefreshListener;
    }

    public void setmRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    /**
     * Deletes one picture by id off the main thread. The progress bar is shown in onPreExecute and
     * hidden in onPostExecute, both of which run on the main thread.
     */
    private class DeleteUserPictureTask extends AsyncTask<Long, Integer, Object> {
        ProgressBar mUserPictureProgressBar;
        public DeleteUserPictureTask(ProgressBar progressBar) {
            mUserPictureProgressBar = progressBar;
        }

        @Override
        protected void onPreExecute() {
            if(mUserPictureProgressBar!=null) {
                mUserPictureProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Object doInBackground(Long... params) {
            Object object = null;
            try {
                long pictureId = params[0];
                EndpointConnector connector = new EndpointConnector();
                // Any exception leaves the result null, which onPostExecute answers with an error
                // dialog.
                object = connector.deleteUserPicture(BaseActivity.getSessionKey(mContext), String.valueOf(pictureId));
            } catch (Exception e) {
                Log.d(TAG, "DeleteUserPictureTask error: " + e.getMessage());
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                if(mUserPictureProgressBar!=null) {
                    mUserPictureProgressBar.setVisibility(View.INVISIBLE);
                }

                // Any non-null result triggers the refresh, an EndpointError included, which is
                // only logged. Only a null result, which comes from an exception, shows the
                // ErrorDialog. Exceptions thrown in this method are caught and dropped.
                if (object != null) {
                    //SUCCESS
                    if(mRefreshListener!=null) {
                        mRefreshListener.onRefresh();
                    }

                    //ERROR
                    if (object instanceof EndpointError) {
                        EndpointError error = (EndpointError) object;
                        Log.d(TAG, "DeleteUserPictureTask error: " + error.getMessage());
                    }
                } else {
                    new ErrorDialog(mContext).create().show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets the chosen picture as the primary one, with a ProgressDialog shown from onPreExecute
     * until onPostExecute dismisses it.
     */
    private class ChangeProfilePictureTask extends AsyncTask<Long, Integer, Object> {
        ProgressDialog mDialog;

        @Override
        protected void onPreExecute() {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(mContext.getResources().getString(R.string.primary_profile_picture_progress_dialog_text));
            mDialog.show();
        }

        @Override
        protected Object doInBackground(Long... params) {
            Object object = null;
            try {
                long pictureId = params[0];

                EndpointConnector connector = new EndpointConnector();
                object = connector.changeUserProfilePicture(BaseActivity.getSessionKey(mContext), String.valueOf(pictureId));
            } catch (Exception e) {
                Log.d(TAG, "ChangeProfilePictureTask error: " + e.getMessage());
            }

            return object;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                mDialog.dismiss();

                // As in the delete task, an EndpointError still counts as a result and triggers
                // the refresh. The profile screen is told to reload on resume only when a refresh
                // listener is set.
                if(object!=null) {
                    //SUCCESS
                    if(mRefreshListener!=null) {
                        mRefreshListener.onRefresh();

                        //SET REFRESH ON RESUME TO THE PROFILE FRAGMENT
                        MyProfileFragment.setRefreshOnResume(true);
                    }

                    //ERROR
                    if(object instanceof EndpointError) {
                        EndpointError error = (EndpointError) object;
                        Log.d(TAG, "ChangeProfilePictureTask error: " + error.getMessage());
                    }
                } else {
                    new ErrorDialog(mContext).create().show();
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Maps a view type to its row layout; -1 and other unknown values get the default list layout.
     */
    private int getLayoutRes(int rowType) {
        switch (rowType) {
            case ROW_TYPE_PICTURE:
                return R.layout.recyclerview_preview_profile_pictures_row;
            case ROW_TYPE_PICTURE_PLACEHOLDER:
                return R.layout.recyclerview_preview_profile_pictures_placeholder_row;
            default:
                return R.layout.listview_default;
        }
    }
}
