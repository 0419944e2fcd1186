/*
 * Feeds a RecyclerView from a list of contacts that the adapter owns, and gives each item one of
 * three row kinds: plain contact rows, a summary row showing a blurred picture with a likes or
 * visitors counter, and placeholder rows that only get their layout. getItemViewType picks the
 * kind from the item, onCreateViewHolder inflates the matching layout through getLayoutRes, and
 * ViewHolder looks up only the views that kind uses before onBindViewHolder fills them.
 * Long-pressing a contact picture asks for confirmation, animates the row away, removes the
 * contact locally and then deletes it on the server with DeleteContactTask.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.DeleteContactDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.UserContact;
import co.solsatra.premium.PremiumFavoredActivity;
import co.solsatra.premium.PremiumProfileVisitorsActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerContactsAdapter extends RecyclerView.Adapter<RecyclerContactsAdapter.ViewHolder> {

    /**
     * Tag used for the debug log lines written by DeleteContactTask.
     */
    private static final String TAG = RecyclerContactsAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType; the same code picks the layout in getLayoutRes
     * and the views looked up in ViewHolder.
     */
    public static final int ROW_TYPE_CONTACTS = 0;
    public static final int ROW_TYPE_FAVORITES = 1;
    public static final int ROW_TYPE_PLACEHOLDER = 2;

    /**
     * Backing list for every row, in display order; null entries are allowed, get the contact
     * layout and are left unbound.
     */
    ArrayList<UserContact> mDataset;
    /**
     * Context used for resources, the confirmation dialog, animations, starting activities and the
     * session key.
     */
    Context mContext;

    /**
     * Holds the child views of one row; fields a row type does not use stay null, so placeholder
     * rows only have view set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView userPicture;
        RelativeLayout userStatusOnline;
        TextView userName;
        TextView favoritesCount;
        ImageView favoritesInfoIcon;
        View view;

        public ViewHolder(View view, Context context, int rowType) {
            super(view);

            this.view = view;

            if (rowType == ROW_TYPE_CONTACTS) {
                userPicture = view.findViewById(R.id.recycler_contact_picture);
                userStatusOnline = view.findViewById(R.id.recycler_contact_status_online);
                userName = view.findViewById(R.id.recycler_contact_name);
            }

            if (rowType == ROW_TYPE_FAVORITES) {
                userPicture = view.findViewById(R.id.recycler_contact_picture);
                userStatusOnline = view.findViewById(R.id.recycler_contact_status_online);
                userName = view.findViewById(R.id.recycler_contact_name);
                favoritesCount = view.findViewById(R.id.recycler_contact_favorites_count);
                favoritesInfoIcon = view.findViewById(R.id.recycler_contact_favorites_info_icon);
            }
        }
    }

    /**
     * Starts with an empty list, so getItemCount is 0 until addDataset is called.
     */
    public RecyclerContactsAdapter(Context context) {
        mContext = context;

        mDataset = new ArrayList<UserContact>();
    }

    /**
     * Neither this nor addDataset notifies the RecyclerView, so a refresh has to be requested
     * separately after changing the list.
     */
    public void clearDataset() {
        mDataset.clear();
    }

    /**
     * Appends after the current items rather than replacing them; call clearDataset first to
     * replace the contents.
     */
    public void addDataset(List<UserContact> dataset) {
        mDataset.addAll(dataset);
    }

    @Override
    public RecyclerContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutRes(viewType), parent, false);

        return new RecyclerContactsAdapter.ViewHolder(v, mContext, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerContactsAdapter.ViewHolder holder, final int position) {
        // The type is worked out again from the item, so a holder is only bound with the fields
        // its row type looked up.
        final int type = getItemViewType(position);

        final UserContact userContact = mDataset.get(position);

        if (userContact != null) {
            if (type == ROW_TYPE_CONTACTS) {
                // Picture and name are reset first because holders are recycled; a contact without
                // a picture would otherwise show the previous row's image.
                holder.userPicture.setImageResource(android.R.color.transparent);
                holder.userName.setText("");

                // The online ring shows only when the app config exists, the "online_status"
                // feature is active and the user is online; every branch sets the visibility so a
                // recycled holder never keeps an old state.
                if (MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                    holder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                    if (userContact.getContactUser().isOnline()) {
                        holder.userStatusOnline.setVisibility(View.VISIBLE);
                    } else {
                        holder.userStatusOnline.setVisibility(View.GONE);
                    }
                } else {
                    holder.userStatusOnline.setVisibility(View.GONE);
                }

                if (userContact.getContactUser().getPicture() != null) {
                    holder.userPicture.setImageURI(userContact.getContactUser().getPicture().getUrlSmallSquare());
                }

                holder.userName.setText(userContact.getContactUser().getName());

                // Click on profile picture of the row
                holder.userPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the contact's profile, passing "conversations" as the source
                        // string.
                        ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, userContact.getContactUser().getId(), "conversations");
                    }
                });

                // LongClick on profile picture of the row, start delete contact
                holder.userPicture.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The listener passed to the dialog does the whole deletion; nothing
                        // changes until it is called.
                        DeleteContactDialog deleteContactDialog = new DeleteContactDialog(mContext, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Animate element
                                Animation zoomoutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out_100);
                                zoomoutAnimation.setDuration(300);
                                // The zoom-out runs on the whole row view for 300 ms before the
                                // contact is removed.
                                holder.view.startAnimation(zoomoutAnimation);

                                // Animation Listener for the animation above
                                zoomoutAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    // Removal and the API call wait for the end of the animation
                                    // so the row plays out before the list is redrawn; contacts
                                    // with an id of 0 or less are neither removed nor deleted on
                                    // the server.
                                    @Override
                                    public void onAnimationEnd(Animation animation) {

                                        // Delete element from the collection
                                        if (userContact.getId() > 0) {
                                            // The item is removed by reference, since the list may
                                            // have shifted since bind time. notifyDataSetChanged
                                            // redraws every row.
                                            mDataset.remove(userContact);
                                            notifyDataSetChanged();

                                            // And start delete contact API call
                                            new DeleteContactTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Long[]{userContact.getId()});
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }
                        });
                        // Returning true consumes the long click, so the normal click that opens
                        // the profile does not fire as well.
                        deleteContactDialog.create().show();

                        return true;
                    }
                });
            }

            if (type == ROW_TYPE_FAVORITES) {
                // Same object as userContact, fetched again for the summary row.
                final UserContact contact = mDataset.get(position);

                // Without a contact user the row is not touched at all and keeps whatever a
                // recycled holder showed before.
                if (contact.getContactUser() != null) {
                    holder.userPicture.setImageResource(android.R.color.transparent);
                    holder.userName.setText("");
                    holder.favoritesCount.setText("");

                    if (contact.getContactUser().getPicture() != null) {
                        // 13 is the value given to Fresco's iterative box blur postprocessor in
                        // blurPicture.
                        blurPicture(holder.userPicture, contact.getContactUser().getPicture().getUrlSmallSquare(), 13);
                    }


                    holder.userName.setTextColor(ContextCompat.getColor(mContext, R.color.color_accent));

                    // A new accent-coloured oval is built on every bind and set behind the counter
                    // below.
                    GradientDrawable circleBackground = new GradientDrawable();
                    circleBackground.setShape((GradientDrawable.OVAL));
                    circleBackground.setColor(ContextCompat.getColor(mContext, R.color.color_accent));

                    holder.favoritesCount.setTextColor(Color.WHITE);

                    // Likes win over visitors: with 0 likes and 5 visitors the label is the
                    // visitors text and the counter shows 5 formatted by counterFormatter; with
                    // both at 0 both texts are empty and the info icon is shown instead.
                    if (contact.getContactUser().getTotalLikesCount() > 0) {
                        holder.userName.setText(mContext.getResources().getString(R.string.chats_favorites));
                        holder.favoritesCount.setText(co.solsatra.BaseActivity.counterFormatter(contact.getContactUser().getTotalLikesCount()));
                        holder.favoritesInfoIcon.setVisibility(View.GONE);
                    } else if (contact.getContactUser().getTotalProfileVisitorsCount() > 0) {
                        holder.userName.setText(mContext.getResources().getString(R.string.chats_profile_visitors));
                        holder.favoritesCount.setText(co.solsatra.BaseActivity.counterFormatter(contact.getContactUser().getTotalProfileVisitorsCount()));
                        holder.favoritesInfoIcon.setVisibility(View.GONE);
                    } else {
                        holder.userName.setText("");
                        holder.favoritesCount.setText("");
                        holder.favoritesInfoIcon.setVisibility(View.VISIBLE);
                    }

                    holder.favoritesCount.setBackground(circleBackground);

                    // Counts are read again at click time; with both at 0 the tap does nothing. A
                    // non-premium user with likes gets the buy screen with "discover_user_likes",
                    // while a premium user with only visitors opens
                    // PremiumProfileVisitorsActivity.
                    holder.userPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (contact.getContactUser().getTotalLikesCount() > 0 || contact.getContactUser().getTotalProfileVisitorsCount() > 0) {
                                if (!contact.getContactUser().isPremium()) {
                                    if (contact.getContactUser().getTotalLikesCount() > 0) {
                                        FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "discover_user_likes");
                                    } else if (contact.getContactUser().getTotalProfileVisitorsCount() > 0) {
                                        FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "discover_profile_visitors");
                                    }
                                } else {
                                    if (contact.getContactUser().getTotalLikesCount() > 0) {
                                        mContext.startActivity(new Intent(mContext, PremiumFavoredActivity.class));
                                    } else if (contact.getContactUser().getTotalProfileVisitorsCount() > 0) {
                                        mContext.startActivity(new Intent(mContext, PremiumProfileVisitorsActivity.class));
                                    }
                                }
                            }
                        }
                    });

                    // Only the row at position 0 pulses its counter when bound.
                    if (position == 0) {
                        Animation pulseAnimation = AnimationUtils.loadAnimation(mContext, R.anim.pulse_high);
                        holder.favoritesCount.startAnimation(pulseAnimation);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts null entries too, since each one still takes a row.
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Favorites is checked before placeholder, so an item flagged as both gets the favorites
        // row; null items and unflagged items get the contact row.
        final UserContact contact = mDataset.get(position);

        if (contact != null) {
            if (contact.isFavorites()) {
                return ROW_TYPE_FAVORITES;
            }
            if (contact.isPlaceholder()) {
                return ROW_TYPE_PLACEHOLDER;
            }
        }

        return ROW_TYPE_CONTACTS;
    }

    /**
     * Loads url through Fresco with a box blur postprocessor; passing the old controller lets
     * Fresco reuse it when the drawee already has one.
     */
    private void blurPicture(SimpleDraweeView picture, String url, int blurValue) {
        // Blur picture
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(blurValue))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(picture.getController())
                .build();
        picture.setController(controller);
    }

    /**
     * Deletes one contact on the server off the main thread; the list is not touched here because
     * the row was already removed before the task started.
     */
    private class DeleteContactTask extends AsyncTask<Long, Void, Object> {
        private DeleteContactTask() {
        }

        protected Object doInBackground(Long... params) {
            try {
                // Only the first id is used, matching the single-element array passed in
                // onAnimationEnd.
                long id = params[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                // The id is sent as a string together with the stored session key; any exception
                // is logged and turned into a null result.
                Object deleteObject = endpointConnector.deleteContact(BaseActivity.getSessionKey(mContext), String.valueOf(id));

                return deleteObject;
            } catch (Exception e) {
                Log.d(TAG, "DeleteContactTask error: " + e.getMessage());
            }

            return null;
        }

        /**
         * Runs on the main thread; a null result or a returned UserContact causes no change, and
         * an EndpointError is only logged, so a failed delete does not put the row back.
         */
        protected void onPostExecute(Object returnObject) {
            try {
                if (returnObject != null) {
                    if (returnObject instanceof UserContact) {
                        UserContact userContact = (UserContact)returnObject;
                    }
                    if (returnObject instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError)returnObject;

                        Log.d(TAG, "GetContactsTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception e) { }
        }
    }

    /**
     * Maps a row type to its layout; any code outside the three constants falls back to the
     * default layout.
     */
    private int getLayoutRes(int rowType) {
        switch (rowType) {
            case ROW_TYPE_CONTACTS:
                return R.layout.recyclerview_contacts_list_row;
            case ROW_TYPE_FAVORITES:
                return R.layout.recyclerview_contacts_favorites_list_row;
            case ROW_TYPE_PLACEHOLDER:
                return R.layout.recyclerview_contacts_placeholder_row;
            default:
                return R.layout.listview_default;
        }
    }

}
