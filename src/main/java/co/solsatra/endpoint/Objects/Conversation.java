/*
 * Holds one row of the conversation list as a bean: the two users, the linked match, the latest
 * message, read and unread counters, unlock and premium flags, video call details, icon pictures
 * and a row type. Each field has only a plain getter and setter. No method computes or checks
 * anything, so callers must keep the fields consistent with each other.
 */
package co.solsatra.endpoint.Objects;

import co.solsatra.endpoint.objects.Picture;
import java.io.Serializable;
import java.util.List;

/**
 * A row in the conversation list. The type field marks a normal conversation or a banner row
 * placed among conversations.
 */
public class Conversation implements Serializable {

    /**
     * Values for type. A new instance starts at 0, which is TYPE_DEFAULT.
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * setType accepts any int and nothing rejects other values, so code that switches on type
     * should have a fallback.
     */
    public static final int TYPE_AD_BANNER = 1;
    public static final int TYPE_PREMIUM_BANNER = 2;

    /**
     * A new instance has id 0, which cannot be told apart from an unset id by looking at this
     * object alone.
     */
    long id;
    User user;
    User toUser;
    Match toMatching;
    Message lastMessage;

    /**
     * Nothing here keeps unreadMessages in step with lastMessage or timestampLastRead; callers
     * update each one separately.
     */
    int unreadMessages;
    /**
     * Both timestamps start at 0 and are stored as given, with no unit or order between them
     * enforced here.
     */
    long timestampLastRead;
    long timestamp;

    boolean unlocked;

    /**
     * Read through hasPremiumInfo rather than an is-getter, so bean-style tools may not find it
     * under the usual name.
     */
    boolean premiumInfo;
    /**
     * Link and id are set separately and may each be null on their own.
     */
    String videoCallLink;
    String videoCallId;

    /**
     * May be null until set, because nothing sets it by default.
     */
    List<Picture> iconPictures;

    int type;

    public Conversation() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getToUser() {
        return toUser;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    public Match getToMatching() {
        return toMatching;
    }

    public void setToMatching(Match toMatching) {
        this.toMatching = toMatching;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public void setUnreadMessages(int unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public long getTimestampLastRead() {
        return timestampLastRead;
    }

    public void setTimestampLastRead(long timestampLastRead) {
        this.timestampLastRead = timestampLastRead;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean hasPremiumInfo() {
        return premiumInfo;
    }

    public void setPremiumInfo(boolean premiumInfo) {
        this.premiumInfo = premiumInfo;
    }

    public String getVideoCallLink() {
        return videoCallLink;
    }

    public void setVideoCallLink(String videoCallLink) {
        this.videoCallLink = videoCallLink;
    }

    public String getVideoCallId() {
        return videoCallId;
    }

    public void setVideoCallId(String videoCallId) {
        this.videoCallId = videoCallId;
    }

    public List<Picture> getIconPictures() {
        return iconPictures;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getIconPictures.
     */
    public void setIconPictures(List<Picture> iconPictures) {
        this.iconPictures = iconPictures;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
