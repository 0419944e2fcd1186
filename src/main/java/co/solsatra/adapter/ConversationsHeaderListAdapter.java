/*
 * Feeds a one-section header list of chat conversations, drawing each entry as a direct chat, a
 * group (matching) chat or a premium banner row. Callers fill the shared mConversations list
 * through the add, clear and reset methods. The SectionAdapter base then calls numberOfRows,
 * getRowItemViewType and getRowView to build each row from that list. Row views are recycled
 * through a Holder kept in the view tag, so each bind resets what it touches. A row's overflow
 * menu either removes the conversation locally after a slide-out animation and then deletes it on
 * the server in a background task, or opens a report dialog.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.ConversationReportDialog;
import co.solsatra.dialog.DeleteContactConversationDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.objects.Picture;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.headerlistview.SectionAdapter;
import co.solsatra.listener.AnimationEndListener;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.premium.BuyPremiumActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.utils.IconPictureGridView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A single section holds every conversation. Whether a row is a conversation or a premium banner
 * depends on each item's type, not on its position.
 */
public class ConversationsHeaderListAdapter extends SectionAdapter {

    private static final String TAG = ConversationsHeaderListAdapter.class.getSimpleName();

    /**
     * SECTION_CONVERSATIONS is the only section index the row methods answer for. The ROW_TYPE
     * values are compared with Conversation.getType() and returned as view types.
     */
    public static final int SECTION_CONVERSATIONS           = 0;
    public static final int ROW_TYPE_CONVERSATION           = 1;
    public static final int ROW_TYPE_PREMIUM_BANNER         = 2;

    Context mContext;
    Calendar mCalendar;

    /**
     * Null until the first add and again after reset. Null counts as zero rows.
     */
    List<Conversation> mConversations;

    OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Callbacks a host can attach through setOnClickListener, one for each kind of row target: a
     * user, a matching, or the row's menu.
     */
    public static abstract class OnClickListener {
        public abstract void onUserClick(View v, int position, User user);
        public abstract void onMatchingClick(View v, int position, Match matching);
        public abstract void onMenuClick(View v, int position, Conversation conversation);
    }

    /**
     * The context must be an Activity, because both view builders cast it to Activity to get a
     * LayoutInflater. Any other Context throws ClassCastException.
     */
    public ConversationsHeaderListAdapter(Context context) {
        mContext = context;
        mCalendar = Calendar.getInstance(Locale.getDefault());
    }

    /**
     * Returns the live list, not a copy, and may return null. Changes made through it show up as
     * rows at the next notifyDataSetChanged.
     */
    public List<Conversation> getConversations() {
        return mConversations;
    }

    /**
     * Null input is ignored and the list is created lazily. Nothing is notified here, so the
     * caller must refresh the list view itself.
     */
    public void addConversation(Conversation conversation) {
        if(conversation != null) {
            if(mConversations == null) {
                mConversations = new ArrayList<>();
            }

            mConversations.add(conversation);
        }
    }

    /**
     * Appends in order with no check for duplicates. A conversation added twice shows twice. Like
     * addConversation, it does not notify.
     */
    public void addConversations(List<Conversation> conversations) {
        if(conversations != null) {
            if(mConversations == null) {
                mConversations = new ArrayList<>();
            }

            mConversations.addAll(conversations);
        }
    }

    /**
     * Keeps the list object non-null and does not notify. reset, by contrast, drops the list and
     * refreshes at once.
     */
    public void clearConversations() {
        if(mConversations != null) {
            mConversations.clear();
        }
    }

    public void reset() {
        mConversations = null;
        notifyDataSetChanged();
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(int section) {
        // Any section other than SECTION_CONVERSATIONS, or a null list, yields zero rows.
        if(section == SECTION_CONVERSATIONS && mConversations != null)
            return mConversations.size();
        return 0;
    }

    @Override
    public Object getRowItem(int section, int row) {
        if(section == SECTION_CONVERSATIONS) {
            // A null list or an out-of-range row throws inside the try and comes back as null.
            // Callers therefore check for null instead of the index.
            try {
                return mConversations.get(row);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Bad indices and a null list are silently ignored. There is no notify, so the row stays on
     * screen until the next refresh.
     */
    public void removeRowItem(int section, int row) {
        if(section == SECTION_CONVERSATIONS) {
            try {
                mConversations.remove(row);
            } catch (Exception e) {}
        }
    }

    /**
     * Example: an item whose getType() is 2 gives ROW_TYPE_PREMIUM_BANNER. An item of any other
     * type gives ROW_TYPE_CONVERSATION, and a missing item gives 0.
     */
    @Override
    public int getRowItemViewType(int section, int row) {
        if(section == SECTION_CONVERSATIONS) {

            Conversation conversation = (Conversation)getRowItem(section, row);

            if(conversation != null) {
                if(conversation.getType() == ROW_TYPE_PREMIUM_BANNER)
                    return ROW_TYPE_PREMIUM_BANNER;
                else
                    return ROW_TYPE_CONVERSATION;
            }
        }
        return 0;
    }

    @Override
    public int getRowViewTypeCount() {
        return 2;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 1;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    /**
     * The instanceof check keeps a recycled row view, which carries a Holder tag, from being
     * reused as a header. Such views are inflated anew.
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if(convertView == null || !(convertView.getTag() instanceof HeaderHolder)) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(R.layout.listview_header_contacts_header_adapter, parent, false);
            holder = new HeaderHolder();

            holder.headerName = (TextView)convertView.findViewById(R.id.header_text);

            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        holder.headerName.setText(getSectionHeaderString(section));

        return convertView;
    }

    public String getSectionHeaderString(int section) {
        return null;
    }

    /**
     * The view type is resolved first so that inflation and binding agree. The same check on the
     * tag type as in the header path decides between inflating and reusing.
     */
    @Override
    public View getRowView(int tmpSection, int tmpRow, View convertView, ViewGroup parent) {

        final int type = getRowItemViewType(tmpSection, tmpRow);
        final Holder holder;
        // Final so the nested delete-animation listener can animate this row's view.
        final View animatedView;

        if(convertView == null || !(convertView.getTag() instanceof Holder)) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(getLayoutRes(type), parent, false);
            holder = new Holder();
            animatedView = convertView;

            // The horizontal contacts list exists only in some layouts. The adapter and layout
            // manager are built either way but attached only when the view is found.
            holder.contactRecycleListview = (RecyclerView) convertView.findViewById(R.id.contact_recycle_listview);
            holder.recyclerContactsAdapter = new RecyclerContactsAdapter(mContext);
            holder.contactLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

            if(holder.contactRecycleListview != null) {
                holder.contactRecycleListview.setLayoutManager(holder.contactLayoutManager);
                holder.contactRecycleListview.setAdapter(holder.recyclerContactsAdapter);
            }

            holder.conversationUserPicture = (SimpleDraweeView) convertView.findViewById(R.id.conversation_user_picture);
            holder.conversationIconPictureCard = (CardView) convertView.findViewById(R.id.conversation_icon_picture_card);
            holder.conversationIconPictureGridView = (IconPictureGridView) convertView.findViewById(R.id.conversation_icon_picture_grid);
            holder.conversationPremiumIcon = (RelativeLayout) convertView.findViewById(R.id.conversation_premium_icon);
            holder.conversationUserName = (TextView) convertView.findViewById(R.id.conversation_user_name);
            holder.conversationLastMessage = (TextView) convertView.findViewById(R.id.conversation_last_message);
            holder.conversationUnreadCircle = (LinearLayout) convertView.findViewById(R.id.conversation_unread_circle);
            holder.conversationMoreButton = (ImageButton) convertView.findViewById(R.id.conversation_more_button);
            holder.conversationUserStatusOnline = (RelativeLayout) convertView.findViewById(R.id.conversation_user_status_online);
            holder.conversationUnreadMessagesCount = (TextView) convertView.findViewById(R.id.conversation_unread_messages_count);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            animatedView = convertView;
        }

        if(type == ROW_TYPE_CONVERSATION) {

            final Conversation conversation = (Conversation) getRowItem(tmpSection, tmpRow);

            // Clears the fields a recycled view may still hold from another row. For example, a
            // banner row leaves the premium icon visible, and it must be hidden before binding a
            // conversation.
            holder.conversationUserPicture.setImageResource(android.R.color.transparent);
            holder.conversationUserName.setText("");
            holder.conversationLastMessage.setText("-");
            holder.conversationPremiumIcon.setVisibility(View.GONE);

            if(conversation != null) {

                // INVISIBLE rather than GONE keeps the badge's space in the layout. Rows with and
                // without unread messages therefore line up.
                if(conversation.getUnreadMessages() > 0) {
                    holder.conversationUnreadCircle.setVisibility(View.VISIBLE);
                    holder.conversationUnreadMessagesCount.setText(String.valueOf(conversation.getUnreadMessages()));
                } else {
                    holder.conversationUnreadCircle.setVisibility(View.INVISIBLE);
                    holder.conversationUnreadMessagesCount.setText("0");
                }

                // Direct chat: show the user's picture and hide the group picture grid and its
                // card.
                if(conversation.getToUser() != null) {
                    setUserPicture(conversation.getToUser().getPicture(), holder.conversationUserPicture, false);
                    holder.conversationUserPicture.setVisibility(View.VISIBLE);
                    holder.conversationIconPictureGridView.setVisibility(View.GONE);
                    holder.conversationIconPictureCard.setVisibility(View.GONE);

                    // The online ring appears only when an app config exists, the "online_status"
                    // feature is active and the user is online. Every other case hides it.
                    if(MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                        holder.conversationUserStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                        if(conversation.getToUser().isOnline()) {
                            holder.conversationUserStatusOnline.setVisibility(View.VISIBLE);
                        } else {
                            holder.conversationUserStatusOnline.setVisibility(View.GONE);
                        }
                    } else {
                        holder.conversationUserStatusOnline.setVisibility(View.GONE);
                    }

                    // Deleted users show a fixed localized label instead of their stored name.
                    if(conversation.getToUser().isDeleted()) {
                        holder.conversationUserName.setText(mContext.getResources().getString(R.string.user_deleted));
                    } else {
                        holder.conversationUserName.setText(conversation.getToUser().getName());
                    }

                    // The click handler reads getToUser() again when tapped. It opens the profile
                    // with the source tag "conversations".
                    holder.conversationUserPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(conversation.getToUser() != null) {
                                ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, conversation.getToUser().getId(), "conversations");
                            }
                        }
                    });

                } else if(conversation.getToMatching() != null) {
                    // Group chat: hide the single picture and show the icon grid, titled with the
                    // matching's title.
                    holder.conversationUserPicture.setImageResource(R.drawable.oval_conversation_group_chat_picture);
                    holder.conversationUserPicture.setVisibility(View.GONE);
                    holder.conversationUserName.setText(conversation.getToMatching().getTitle());
                    holder.conversationUserStatusOnline.setVisibility(View.GONE);

                    holder.conversationIconPictureGridView.setVisibility(View.VISIBLE);
                    holder.conversationIconPictureCard.setVisibility(View.VISIBLE);

                    // Grid shape comes from the picture count. One picture gives 1x1, two give
                    // 1x2, and any other count, including 0 or 4, gives 2x2. getIconPictures()
                    // must not be null here.
                    if(conversation.getIconPictures().size() == 1) {
                        holder.conversationIconPictureGridView.setRows(1);
                        holder.conversationIconPictureGridView.setColumns(1);
                    } else if(conversation.getIconPictures().size() == 2) {
                        holder.conversationIconPictureGridView.setRows(1);
                        holder.conversationIconPictureGridView.setColumns(2);
                    } else {
                        holder.conversationIconPictureGridView.setRows(2);
                        holder.conversationIconPictureGridView.setColumns(2);
                    }
                    holder.conversationIconPictureGridView.setDividerSize(10);
                    holder.conversationIconPictureGridView.setPictures(conversation.getIconPictures());
                    holder.conversationIconPictureGridView.notifyDataSetChanged();
                }

                // A picture-type message shows a fixed label and non-empty text is shown as is.
                // Empty text keeps the "-" set during the reset. The secondary text color is
                // applied only in this branch.
                if(conversation.getLastMessage() != null) {

                    if("picture".equalsIgnoreCase(conversation.getLastMessage().getType())) {
                        holder.conversationLastMessage.setText(mContext.getResources().getString(R.string.conversation_last_message_picture));
                    } else if(conversation.getLastMessage().getText() != null && !conversation.getLastMessage().getText().isEmpty()) {
                        holder.conversationLastMessage.setText(conversation.getLastMessage().getText());
                    }

                    holder.conversationLastMessage.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                } else if(conversation.getToUser() != null) {
                    // With no last message, the placeholder depends on whether the chat is private
                    // or a group.
                    holder.conversationLastMessage.setText(mContext.getResources().getString(R.string.conversation_last_message_no_private_message));
                } else if(conversation.getToMatching() != null) {
                    holder.conversationLastMessage.setText(mContext.getResources().getString(R.string.conversation_last_message_no_group_message));
                } else {
                    holder.conversationLastMessage.setText("-");
                }
            }

            // Made visible again because banner rows hide this button and the view may be recycled
            // from one.
            holder.conversationMoreButton.setVisibility(View.VISIBLE);
            holder.conversationMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built on every tap. For group chats the report item gets the
                    // matching-specific title.
                    PopupMenu popupMenu = new PopupMenu(mContext, v);
                    popupMenu.inflate(R.menu.menu_chats_list_item);

                    if(conversation != null && conversation.getToMatching() != null) {
                        MenuItem menuReport = popupMenu.getMenu().findItem(R.id.action_report);
                        menuReport.setTitle(mContext.getString(R.string.matching_menu_report));
                    }

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                    {
                        public boolean onMenuItemClick(MenuItem item)
                        {
                            int itemId = item.getItemId();
                            // Removal runs in this order: confirm in the dialog, then a 300 ms
                            // slide-out, then in onAnimationEnd a local removal with a refresh,
                            // and only then the server delete.
                            if(itemId == R.id.action_remove) {

                                DeleteContactConversationDialog dialog = new DeleteContactConversationDialog(mContext, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        Animation slide = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right);
                                        slide.setDuration(300);
                                        animatedView.startAnimation(slide);

                                        slide.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                // The conversation is removed by reference, since
                                                // the list may have changed since the row was bound.
                                                // The server delete runs after the local removal and
                                                // does not roll it back on failure.
                                                if(conversation != null && conversation.getId() > 0) {
                                                    if(mConversations != null) mConversations.remove(conversation);
                                                    ConversationsHeaderListAdapter.this.notifyDataSetChanged();

                                                    // THREAD_POOL_EXECUTOR runs the delete alongside
                                                    // other AsyncTasks instead of queuing it on the
                                                    // default serial executor. The single id becomes
                                                    // ids[0].
                                                    new DeleteConversationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, conversation.getId());
                                                }
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }
                                });
                                dialog.create().show();
                            } else if(itemId == R.id.action_report) {
                                // Reporting needs a positive server id, the same rule removal
                                // uses.
                                if (conversation != null && conversation.getId() > 0) {
                                    new ConversationReportDialog(mContext, conversation.getId());
                                }
                            }

                            return false;
                        }
                    });
                    popupMenu.show();
                }
            });

        }

        // Banner row: only the premium icon, a title and a subtitle are shown. Unread badge,
        // online ring and menu button are hidden.
        if(type == ROW_TYPE_PREMIUM_BANNER) {
            holder.conversationPremiumIcon.setVisibility(View.VISIBLE);
            holder.conversationUserPicture.setVisibility(View.GONE);
            holder.conversationIconPictureGridView.setVisibility(View.GONE);
            holder.conversationUserName.setText(mContext.getString(R.string.chats_premium_title));
            holder.conversationLastMessage.setText(mContext.getString(R.string.chats_premium_subtitle));
            holder.conversationLastMessage.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
            holder.conversationUnreadCircle.setVisibility(View.GONE);
            holder.conversationUserStatusOnline.setVisibility(View.GONE);
            holder.conversationMoreButton.setVisibility(View.GONE);
            holder.conversationUserPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the fullscreen premium purchase with a fixed product id and the source
                    // tag "conversations".
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "co.solsatra.v2.premium_6m", "conversations");
                }
            });
        }

        return convertView;
    }

    /**
     * A null picture leaves the image as it was, which after the reset in getRowView is
     * transparent. A locked picture loads the medium square URL blurred with radius 13. Otherwise
     * the small square URL is loaded. In this file it is only called with false.
     */
    private void setUserPicture(Picture picture, SimpleDraweeView imageView, boolean pictureIsLocked) {
        if(picture != null) {
            if(pictureIsLocked) {
                blurPicture(imageView, picture.getUrlMediumSquare(), 13);
            } else {
                imageView.setImageURI(picture.getUrlSmallSquare());
            }
        }
    }

    /**
     * Builds a Fresco request whose postprocessor box-blurs the decoded image. Passing the old
     * controller lets Fresco reuse it instead of building a new one.
     */
    private void blurPicture(SimpleDraweeView imageView, String imageUrl, int blurRadius) {
        Uri uri = Uri.parse(imageUrl);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setPostprocessor(new IterativeBoxBlurPostProcessor(blurRadius))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(imageView.getController())
                .build();

        imageView.setController(controller);
    }

    /**
     * Both row types share one layout, so a recycled view can serve either a conversation or a
     * banner. Any other type, such as 0 for a missing item, gets the default layout.
     */
    private int getLayoutRes(int rowItemViewType) {
        switch(rowItemViewType) {
            case ROW_TYPE_CONVERSATION         : return R.layout.listview_contact_conversation_row;
            case ROW_TYPE_PREMIUM_BANNER       : return R.layout.listview_contact_conversation_row;
            default                            : return R.layout.listview_default;
        }
    }

    static class HeaderHolder {
        TextView headerName;
    }

    /**
     * Views looked up once per inflated row. A field is null when the layout lacks that id, as
     * contactRecycleListview may.
     */
    static class Holder {
        RecyclerView contactRecycleListview;
        CardView conversationIconPictureCard;
        IconPictureGridView conversationIconPictureGridView;
        RecyclerContactsAdapter recyclerContactsAdapter;
        RecyclerView.LayoutManager contactLayoutManager;
        SimpleDraweeView conversationUserPicture;
        RelativeLayout conversationPremiumIcon;
        TextView conversationUserName;
        TextView conversationLastMessage;
        LinearLayout conversationUnreadCircle;
        ImageButton conversationMoreButton;
        TextView conversationUnreadMessagesCount;
        RelativeLayout conversationUserStatusOnline;
    }

    /**
     * Sends the server delete with the session key and the id as a string. Exceptions are logged
     * and turn into a null result, so nothing is shown to the user. After it returns, an
     * EndpointError is only logged, and a Conversation result leads to no further step.
     */
    private class DeleteConversationTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected Object doInBackground(Long... ids) {
            try {
                long id = ids[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.deleteConversation(BaseActivity.getSessionKey(mContext), String.valueOf(id));
            } catch (Exception e) {
                Log.d(TAG, "DeleteConversationTask error: " + e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(Object object) {

            if(object != null) {
                try {
                    if(object instanceof Conversation) {
                        Conversation conversation = (Conversation) object;
                    }

                    if(object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "DeleteConversationTask error: " + endpointError.getMessage());
                    }
                } catch(Exception e) {}
            }
        }
    }

    /**
     * Asks the server to redeem a conversation. The constructor reads getToUser() at once, so the
     * conversation must be non-null. The user is kept for a later purchase flow.
     */
    private class RedeemConversationTask extends AsyncTask<Long, Void, Object> {

        User mUser;
        LinearLayout mProgressView;
        Conversation mConversation;

        public RedeemConversationTask(Conversation conversation, LinearLayout progressView) {
            mUser = conversation.getToUser();
            mProgressView = progressView;
            mConversation = conversation;
        }

        @Override
        protected Object doInBackground(Long... ids) {
            try {
                long id = ids[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.redeemConversation(BaseActivity.getSessionKey(mContext), String.valueOf(id));
            } catch (Exception e) {
                Log.d(TAG, "RedeemConversationTask error: " + e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(Object object) {

            if(object != null) {
                try {
                    if(object instanceof Conversation) {

                        final Conversation conversation = (Conversation) object;

                        // On success the stored conversation, not the returned one, is marked
                        // unlocked and the list refreshes.
                        mConversation.setUnlocked(true);
                        notifyDataSetChanged();

                        if(mProgressView != null) {
                            // Zeroing the unread count and opening the messenger both run in the
                            // 400 ms fade's end callback. They happen only when a progress view
                            // was given and the returned conversation has a user.
                            BaseActivity.animateAlpha(mProgressView, 1.0f, 0.0f, 400, View.GONE, new AnimationEndListener() {
                                @Override
                                public void onAnimationEnd() {
                                    if(conversation.getToUser() != null) {
                                        mConversation.setUnreadMessages(0);
                                        notifyDataSetChanged();

                                        MessengerActivity.startMessengerActivity(mContext, conversation);
                                    }
                                }
                            });
                        }
                    }

                    if(object instanceof EndpointError) {
                        final EndpointError endpointError = (EndpointError) object;

                        if(mProgressView != null) {
                            // Errors fade the progress view over 200 ms. Only code 482 goes
                            // further. Premium users get the direct-chat purchase screen, with the
                            // user cached under a key passed as an extra. Non-premium users get
                            // the fullscreen premium screen.
                            BaseActivity.animateAlpha(mProgressView, 1.0f, 0.0f, 200, View.GONE, new AnimationEndListener() {
                                @Override
                                public void onAnimationEnd() {
                                    if (endpointError.getCode() == 482) {
                                        if (MainApplication.getUser_2().isPremium()) {
                                            Intent intent = new Intent(mContext, BuyPremiumActivity.class);
                                            intent.putExtra("extraPremiumType", "productPremiumTypeDirectChat");
                                            intent.putExtra("callForRedeemConversation", true);
                                            intent.putExtra("cacheListKey", MainApplication.setCacheListObject(mUser));
                                            mContext.startActivity(intent);
                                        } else {
                                            FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext);
                                        }
                                    }
                                }
                            });
                        }
                    }

                } catch (Exception e) {}
            }
        }
    }
}
