/*
 * Backs a chat list view, turning each Message into one of eight row layouts, with an optional
 * premium info row appended after the last message. Row count and item lookup read only mMessages,
 * which add() fills while dropping entries whose id is already present. getItemViewType picks a
 * row type from position, the weekday flag, the sender id and whether a picture is attached.
 * getView inflates the layout for that type once, caches its views in a Holder, then fills them.
 * setUnlocked, setPremiumInfo and setUserName change what the premium row shows, so they should be
 * set before the list draws.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.Message;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends ArrayAdapter<Message> {

    /**
     * Starts empty and is separate from the list handed to the constructor; getCount, getItem and
     * duplicate checks use only this list.
     */
    List<Message> mMessages = new ArrayList<>();
    Context mContext;
    boolean mUnlocked, mPremiumInfo;
    /**
     * Built once with the pattern day, short month name, then 24-hour time, using the device's
     * default locale.
     */
    SimpleDateFormat mSimpleDateFormat;
    String mUserPictureUrl, mUserName;

    /**
     * Values run 0 to 7 with no gaps, which is what lets getViewTypeCount return 8 and the
     * ListView use each value as a recycling bucket.
     */
    public static final int ROW_TYPE_TEXT_FROM_USER = 0, ROW_TYPE_TEXT_TO_USER = 1, ROW_TYPE_INFO = 2, ROW_TYPE_WEEK_DAY = 3, ROW_TYPE_PREMIUM_INFO_SENT = 4, ROW_TYPE_PREMIUM_INFO_RECEIVED = 5, ROW_TYPE_PICTURE_FROM_USER = 6, ROW_TYPE_PICTURE_TO_USER = 7;
    private final static String TAG = "MessageAdapter";

    public MessageAdapter(final Context context, ArrayList<Message> messages) {
        super(context, 0, messages);
        mContext = context;
        mSimpleDateFormat = new SimpleDateFormat("dd. MMM HH:mm", Locale.getDefault());
    }

    /**
     * Appends only to mMessages, never to the list the constructor passed to the superclass.
     */
    @Override
    public void add(Message message) {
        if (!isMessageAlreadyAdded(message)) {
            mMessages.add(message);
        }
    }

    /**
     * Linear scan comparing getId() values with ==; a null message is never seen as a duplicate,
     * so nulls are appended.
     */
    private boolean isMessageAlreadyAdded(Message message) {
        if (message != null) {
            for (Message m : mMessages) {
                if (m != null && m.getId() == message.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isUnlocked() {
        return mUnlocked;
    }

    public void setUnlocked(boolean unlocked) {
        mUnlocked = unlocked;
    }

    public boolean hasPremiumInfo() {
        return mPremiumInfo;
    }

    public void setPremiumInfo(boolean premiumInfo) {
        mPremiumInfo = premiumInfo;
    }

    public String getUserPictureUrl() {
        return mUserPictureUrl;
    }

    public void setUserPictureUrl(String userPictureUrl) {
        mUserPictureUrl = userPictureUrl;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String name) {
        mUserName = name;
    }

    /**
     * With premium info on and 3 messages this returns 4, and position 3 is the premium row that
     * getItemViewType hands out; with no messages no premium row is added.
     */
    @Override
    public int getCount() {
        if (hasPremiumInfo() && mMessages.size() > 0) {
            return mMessages.size() + 1;
        } else {
            return mMessages.size();
        }
    }

    /**
     * Index straight into mMessages; the premium row's position equals the list size and is past
     * its end, which is why getView never calls this for premium types.
     */
    @Override
    public Message getItem(int position) {
        return mMessages.get(position);
    }

    /**
     * Skips the trailing premium row: with 3 messages and premium on, getCount is 4 and index 2 is
     * returned; with premium off getCount is 3 and index 2 is also returned. Any exception is
     * swallowed and gives null.
     */
    public Message getLastMessage() {
        try {
            if (hasPremiumInfo() && mMessages.size() > 0) {
                if (getCount() > 1) {
                    return getItem(getCount() - 2);
                }
            } else {
                if (getCount() > 0) {
                    return getItem(getCount() - 1);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        Holder holder;
        // Reuse relies on the ListView passing back only a view of the same view type, so a cached
        // Holder always matches the inflated layout.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(type), parent, false);
            holder = new Holder();
            // Every lookup runs for every layout; ids missing from a given layout leave those
            // Holder fields null, so each branch below only touches the views its row type has.
            holder.messageDataContainer = (LinearLayout) convertView.findViewById(R.id.message_data_container);
            holder.textMessage = (TextView) convertView.findViewById(R.id.message_text);
            holder.userPicture = (SimpleDraweeView) convertView.findViewById(R.id.user_picture);
            holder.dateMessage = (TextView) convertView.findViewById(R.id.message_date);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.pictureMessage = (SimpleDraweeView) convertView.findViewById(R.id.message_picture);
            holder.infoTextMessage = (TextView) convertView.findViewById(R.id.message_info_text);
            holder.premiumInfoHeadlineTextView = (TextView) convertView.findViewById(R.id.message_premium_info_headline);
            holder.premiumInfoTextView = (TextView) convertView.findViewById(R.id.message_premium_info_text);
            holder.premiumInfoButton = (Button) convertView.findViewById(R.id.message_premium_info_button);
            holder.weekDayName = (TextView) convertView.findViewById(R.id.message_week_day);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Premium rows carry no Message, so they are filled from adapter state alone.
        if (type == ROW_TYPE_PREMIUM_INFO_SENT || type == ROW_TYPE_PREMIUM_INFO_RECEIVED) {
            if (type == ROW_TYPE_PREMIUM_INFO_SENT) {
                holder.premiumInfoHeadlineTextView.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.chat_premium_info_sent_title), mUserName));
                holder.premiumInfoTextView.setText(mContext.getResources().getString(R.string.chat_premium_info_sent_text));
            }
            if (type == ROW_TYPE_PREMIUM_INFO_RECEIVED) {
                holder.premiumInfoHeadlineTextView.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.chat_premium_info_received_title), mUserName));
                holder.premiumInfoTextView.setText(mContext.getResources().getString(R.string.chat_premium_info_received_text));
            }
            // mUnlocked decides the source tag passed to the purchase screen, matching
            // getItemViewType, which returns the sent row only when unlocked.
            holder.premiumInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mUnlocked) {
                        FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "chat_message_sent");
                    } else {
                        FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "chat_message_received");
                    }
                }
            });
        } else {

            final Message message = getItem(position);

            // A null entry, which add() allows, keeps whatever the recycled view last showed.
            if (message != null) {

                if (type == ROW_TYPE_TEXT_FROM_USER || type == ROW_TYPE_PICTURE_FROM_USER) {

                    // Rows for the local user's own messages take their bubble color from the
                    // sender's palette, with 14 dp corners converted to pixels.
                    holder.messageDataContainer.setBackground(createRectangleGradientDrawable(Color.parseColor(message.getUser().getColorPalette().getPrimaryColor()), BaseActivity.convertDpToPixel(14, getContext())));

                    // A picture is shown only when one is attached and the type string is
                    // "picture", ignoring case; any other case falls through to the text path.
                    if (message.getPicture() != null && "picture".equalsIgnoreCase(message.getType())) {
                        // picture Message
                        holder.pictureMessage.setImageURI(message.getPicture().getUrlMediumSquare());
                    } else {
                        // text Message
                        holder.textMessage.setText("");
                        holder.textMessage.setTextColor(Color.parseColor(message.getUser().getColorPalette().getPrimaryTextColor()));
                        holder.textMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.textMessage.setLinksClickable(true);
                        // The auto-link mask takes effect when text is set, so it is applied
                        // before setText; links then use the normal text color rather than a
                        // separate link color.
                        holder.textMessage.setAutoLinkMask(Linkify.ALL);
                        holder.textMessage.setLinkTextColor(holder.textMessage.getTextColors().getDefaultColor());
                        holder.textMessage.setText(message.getText());
                    }

                    holder.dateMessage.setText("");
                    holder.dateMessage.setText(mSimpleDateFormat.format(message.getTimestamp()));
                    // Clearing first stops a recycled row from keeping the previous sender's
                    // avatar when this sender has no picture.
                    holder.userPicture.setImageResource(android.R.color.transparent);
                    if (message.getUser().getPicture() != null) holder.userPicture.setImageURI(message.getUser().getPicture().getUrlSmallSquare());

                }

                // Rows from other users use a white bubble and show the sender's name in black.
                if (type == ROW_TYPE_TEXT_TO_USER || type == ROW_TYPE_PICTURE_TO_USER) {

                    holder.messageDataContainer.setBackground(createRectangleGradientDrawable(Color.WHITE, BaseActivity.convertDpToPixel(14, getContext())));

                    // Cleared first so a recycled row shows no stale name when the message has no
                    // user.
                    holder.userName.setText("");

                    if (message.getUser() != null) {
                        holder.userName.setText(message.getUser().getName());
                        holder.userName.setTextColor(Color.BLACK);
                    }

                    if (message.getPicture() != null && "picture".equalsIgnoreCase(message.getType())) {
                        // picture Message
                        holder.pictureMessage.setImageURI(message.getPicture().getUrlMediumSquare());
                    } else {
                        // text Message
                        holder.textMessage.setText("");
                        holder.textMessage.setTextColor(Color.BLACK);
                        holder.textMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.textMessage.setLinksClickable(true);
                        holder.textMessage.setAutoLinkMask(Linkify.ALL);
                        holder.textMessage.setLinkTextColor(holder.textMessage.getTextColors().getDefaultColor());
                        holder.textMessage.setText(message.getText());
                    }

                    holder.dateMessage.setText("");
                    holder.dateMessage.setText(mSimpleDateFormat.format(message.getTimestamp()));
                    holder.userPicture.setImageResource(android.R.color.transparent);
                    if (message.getUser().getPicture() != null) holder.userPicture.setImageURI(message.getUser().getPicture().getUrlSmallSquare());

                }

                // Only text rows make the avatar open the sender's extended profile; the listener
                // captures this row's message, replacing any earlier one on a reused view.
                if (type == ROW_TYPE_TEXT_FROM_USER || type == ROW_TYPE_TEXT_TO_USER) {

                    holder.userPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, message.getUser().getId(), "chat");
                        }
                    });

                }

                if (type == ROW_TYPE_INFO) {
                    holder.infoTextMessage.setText("");
                }

                // Weekday marker rows show only the day name carried by the message.
                if (type == ROW_TYPE_WEEK_DAY) {
                    holder.weekDayName.setText("");
                    holder.weekDayName.setText(message.getWeekDayName());
                }
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of ROW_TYPE values, since each returned type has to lie between 0
        // and this count minus one.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // The premium row always sits at the final position, and only when messages exist.
        if (hasPremiumInfo() && mMessages.size() > 0 && position == getCount() - 1) {
            if (isUnlocked()) {
                return ROW_TYPE_PREMIUM_INFO_SENT;
            } else {
                return ROW_TYPE_PREMIUM_INFO_RECEIVED;
            }

        } else {
            final Message message = getItem(position);

            if (message != null) {

                // Weekday markers are checked first, so their sender and picture are never looked
                // at.
                if (message.isWeekDay()) {
                    return ROW_TYPE_WEEK_DAY;
                }

                // Sender id equal to BaseActivity.getUserId gives a FROM_USER row, otherwise a
                // TO_USER row; an attached picture picks the picture variant of either.
                if (message.getUser().getId() == BaseActivity.getUserId(mContext)) {
                    if (message.getPicture() != null) {
                        return ROW_TYPE_PICTURE_FROM_USER;
                    } else {
                        return ROW_TYPE_TEXT_FROM_USER;
                    }
                }

                if (message.getUser().getId() != BaseActivity.getUserId(mContext)) {
                    if (message.getPicture() != null) {
                        return ROW_TYPE_PICTURE_TO_USER;
                    } else {
                        return ROW_TYPE_TEXT_TO_USER;
                    }
                }
            }

            // Reached only for a null message, which gets the text layout.
            return ROW_TYPE_TEXT_FROM_USER;
        }
    }

    /**
     * A new drawable is made on each call, so rows never share one; cornerRadius is in pixels.
     */
    public GradientDrawable createRectangleGradientDrawable(int color, int cornerRadius) {
        GradientDrawable rectangleGradientDrawable = new GradientDrawable();
        rectangleGradientDrawable.setColor(color);
        rectangleGradientDrawable.setCornerRadius(cornerRadius);
        rectangleGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return rectangleGradientDrawable;
    }

    /**
     * Maps each row type to its layout; any value outside the eight types falls back to the
     * default list layout.
     */
    private int getLayoutRes(int type) {
        if (type == ROW_TYPE_TEXT_FROM_USER) {
            return R.layout.message_text_from_user_layout;
        }

        if (type == ROW_TYPE_TEXT_TO_USER) {
            return R.layout.message_text_to_user_layout;
        }

        if (type == ROW_TYPE_INFO) {
            return R.layout.message_info_layout;
        }

        if (type == ROW_TYPE_WEEK_DAY) {
            return R.layout.message_week_day_layout;
        }

        if (type == ROW_TYPE_PREMIUM_INFO_SENT) {
            return R.layout.message_info_premium_sent_layout;
        }

        if (type == ROW_TYPE_PREMIUM_INFO_RECEIVED) {
            return R.layout.message_info_premium_received_layout;
        }

        if (type == ROW_TYPE_PICTURE_FROM_USER) {
            return R.layout.message_picture_from_user_layout;
        }

        if (type == ROW_TYPE_PICTURE_TO_USER) {
            return R.layout.message_picture_to_user_layout;
        }

        return R.layout.listview_default;
    }

    /**
     * Per-row cache of view lookups kept in the row view's tag.
     */
    static class Holder {
        LinearLayout messageDataContainer;
        TextView textMessage, dateMessage, userName, infoTextMessage, premiumInfoHeadlineTextView, premiumInfoTextView, weekDayName;
        SimpleDraweeView userPicture, pictureMessage;
        Button premiumInfoButton;
    }
}
