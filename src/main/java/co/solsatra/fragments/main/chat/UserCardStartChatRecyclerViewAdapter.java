/*
 * Lists user cards, each with a start-chat button and an optional online marker; tapping the card
 * opens the user's profile. The button runs UnlockConversationTask. On success it flags
 * ConversationsFragment to reload on resume and opens the messenger if the conversation has a
 * recipient. Error codes send the user to a premium purchase screen or an error dialog.
 * clearDataset and addDataset change the rows without notifying, so callers must notify the
 * adapter themselves.
 */
package co.solsatra.fragments.main.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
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
import co.solsatra.dialog.ChatNotAllowedErrorDialog;
import co.solsatra.dialog.ConsumePurchaseErrorDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.listener.SentMessageListener;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.premium.BuyPremiumActivity;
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

public class UserCardStartChatRecyclerViewAdapter extends RecyclerView.Adapter<UserCardStartChatRecyclerViewAdapter.ViewHolder> {

    /**
     * The only row type. A null entry gets view type -1 and falls back to the default layout.
     */
    public static final int ROW_TYPE_USER = 0;

    private final static String TAG = "UserCardStartChatRecyclerViewAdapter";
    /**
     * Used for dialogs, activity launches and the session key, in addition to resources.
     */
    Context mContext;
    ArrayList<User> mDataset;
    SentMessageListener mSentMessageListener;

    public UserCardStartChatRecyclerViewAdapter(Context context) {
        this.mContext = context;
        mDataset = new ArrayList<>();
    }

    /**
     * Does not notify the adapter; the caller must do so after changing the rows.
     */
    public void clearDataset() {
        mDataset.clear();
    }

    public void addDataset(List<User> dataset) {
        mDataset.addAll(dataset);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        // The view type tells the holder which child views to look up, so non-user rows leave
        // those fields null.
        return new ViewHolder(v, parent, mContext, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Null entries are allowed in the dataset and are skipped during binding.
        final User user = this.mDataset.get(position);

        if (user != null && viewType == ROW_TYPE_USER) {
            // Holders are recycled, and the picture is set only when the user has one. Clearing it
            // first keeps the previous user's image from showing.
            holder.userPicture.setImageResource(android.R.color.transparent);
            holder.userInfos.setText("");
            holder.userInfos.setText(user.getName());
            // The button is an oval filled with the palette's primary text color and its icon is
            // tinted with the primary color. Color.parseColor throws IllegalArgumentException for
            // a string it cannot read.
            holder.startChatButton.setBackground(createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100));
            holder.startChatButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));

            // user status online
            if (MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                holder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                if (user.isOnline()) {
                    holder.userStatusOnline.setVisibility(View.VISIBLE);
                } else {
                    holder.userStatusOnline.setVisibility(View.GONE);
                }
            } else {
                holder.userStatusOnline.setVisibility(View.GONE);
            }

            // start chat button
            holder.startChatButton.setImageResource(R.drawable.chat);
            // start chat button listener
            holder.startChatButton.setOnClickListener(view -> {
                // Every tap starts a new task. The user object is kept so that the purchase path
                // can pass it on.
                new UnlockConversationTask(user).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
            });

            if (user.getPicture() != null) {
                holder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());
            }

            // view user profile onClick listener
            holder.cardView.setOnClickListener(v -> {
                ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId(), "discover_user_likes");
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {

        // View type depends only on whether the entry is null.
        User listObject = this.mDataset.get(position);

        if (listObject != null) {
            return ROW_TYPE_USER;
        }
        return -1;
    }

    /**
     * Returns an oval filled with the first color.
     */
    public GradientDrawable createGradientDrawable(int rgb_color, int rgb_pressed_color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(rgb_color);
        gd.setShape(GradientDrawable.OVAL);
        return gd;
    }

    /**
     * The child view fields are filled only for ROW_TYPE_USER and stay null otherwise.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        CardView cardView;
        SimpleDraweeView userPicture;
        TextView userInfos;
        ImageButton startChatButton;
        View parent;
        RelativeLayout userStatusOnline;

        public ViewHolder(View v, View parent, final Context context, int viewType) {
            super(v);

            this.view = v;
            this.parent = parent;

            if (viewType == ROW_TYPE_USER) {
                this.cardView = v.findViewById(R.id.card_view);
                this.userPicture = v.findViewById(R.id.image_user_picture);
                this.userInfos = v.findViewById(R.id.text_user_name);
                this.startChatButton = v.findViewById(R.id.button_user_action);
                this.userStatusOnline = v.findViewById(R.id.container_user_status_online);
            }
        }
    }

    public SentMessageListener getmSentMessageListener() {
        return mSentMessageListener;
    }

    public void setmSentMessageListener(SentMessageListener mSentMessageListener) {
        this.mSentMessageListener = mSentMessageListener;
    }

    /**
     * Builds a Fresco request whose postprocessor box-blurs the image by blurLevel and reuses the
     * view's old controller. A parse or build failure is only logged.
     */
    private void blurPicture(SimpleDraweeView holder, String pictureUrl, int blurLevel) {
        try {
            Uri uri = Uri.parse(pictureUrl);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(blurLevel))
                    .build();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(holder.getController())
                    .build();
            holder.setController(controller);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("blurTest", "error: " + ex.getMessage());
        }
    }

    private int getLayoutRes(int viewType) {
        // A user row uses the explore row layout; any other type gets the default layout.
        if (viewType == ROW_TYPE_USER) {
            return R.layout.listview_user_explore_row;
        }
        return R.layout.listview_default;
    }

    /**
     * Asks the server to open a chat with one user; the id arrives as the single task parameter.
     */
    private class UnlockConversationTask extends AsyncTask<Long, Void, Object> {

        User mUser;

        public UnlockConversationTask(User mUser) {
            this.mUser = mUser;
        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long userId = params[0];
                EndpointConnector imConnector = new EndpointConnector();
                // The user id is sent as a decimal string with the session key taken from the
                // adapter's context.
                return imConnector.unlockConversation(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
            } catch (Exception ex) {
                // A thrown error returns null, and onPostExecute then does nothing.
                Log.d(TAG, "UnlockConversationTask error: " + ex.getMessage());
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute (Object result){
            if (result != null) {
                try {
                    if (result instanceof Conversation) {
                        Conversation conversation = (Conversation) result;
                        // The flag is set before the messenger opens, so the conversation list
                        // reloads when the user comes back.
                        ConversationsFragment.setRefreshOnResume(true);
                        if (conversation.getToUser() != null) {
                            MessengerActivity.startMessengerActivity(mContext, conversation);
                        }
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "UnlockConversationTask error MSG: " + endpointError.getMessage());
                        Log.d(TAG, "UnlockConversationTask error Code: " + endpointError.getCode());

                        // For code 478, a premium user gets BuyPremiumActivity with extras that
                        // carry the user id and a cache key for the user object. A non-premium
                        // user gets the fullscreen premium screen.
                        if (endpointError.getCode() == 478) {
                            if (MainApplication.getUser_2().isPremium()) {
                                Intent buyPremiumIntent = new Intent(mContext, BuyPremiumActivity.class);
                                buyPremiumIntent.putExtra("extraPremiumType", "productPremiumTypeDirectChat");
                                buyPremiumIntent.putExtra("callForUnlockConversation", true);
                                buyPremiumIntent.putExtra("callForUnlockConversationUserId", this.mUser.getId());
                                // The user is stored in the application cache, and only the long
                                // key it returns goes into the intent.
                                long cacheListKey = MainApplication.setCacheListObject(this.mUser);
                                buyPremiumIntent.putExtra("cacheListKey", cacheListKey);
                                mContext.startActivity(buyPremiumIntent);
                            } else {
                                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext);
                            }
                        } else if (endpointError.getCode() == 455) {
                            Dialog errorDialog = new ConsumePurchaseErrorDialog(mContext).create();
                            errorDialog.show();
                        } else {
                            Dialog errorDialog = new ChatNotAllowedErrorDialog(mContext).create();
                            errorDialog.show();
                        }
                    }
                } catch (Exception ex) {


                }
            }
        }
    }
}
