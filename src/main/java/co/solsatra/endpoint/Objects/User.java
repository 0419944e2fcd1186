/*
 * Holds one user's profile and account state as a mutable bean: identity, profile data, sign-in
 * flags, explore filter bounds, badge counters and display flags such as selection, blur and
 * placeholder. Callers read and write fields through plain getters and setters that do no checks
 * and derive nothing. The one exception is getName, which returns a localized string from app
 * resources instead of the stored name while the deleted flag is set. Java serialization writes
 * the nested objects along with the user, so any nested object that is not null must itself be
 * serializable.
 */
package co.solsatra.endpoint.Objects;

import co.solsatra.endpoint.objects.Picture;
import co.solsatra.R;
import co.solsatra.application.MainApplication;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Gender values kept as plain strings; the gender field is a free String and nothing in this
     * class checks it against these two.
     */
    public static final String GENDER_MALE = "male";
    public static final String GENDER_FEMALE = "female";

    /**
     * Values meant for the relationship field, which setRelationship stores without checking, so a
     * value outside this set passes through unchanged.
     */
    public static final String RELATIONSHIP_STATUS_SINGLE = "single";
    public static final String RELATIONSHIP_STATUS_RELATIONSHIP = "relationship";
    public static final String RELATIONSHIP_STATUS_MARRIED = "married";
    public static final String RELATIONSHIP_STATUS_NONE = "none";

    public static final String SCORE_STATUS_UNKNOWN = "unknown";
    public static final String SCORE_STATUS_UNRELIABLE = "unreliable";
    public static final String SCORE_STATUS_VERIFIED = "verified";
    public static final String SCORE_STATUS_MOSTLY = "mostly";

    /**
     * Fields are package-private, so code in this package can read and write them directly and
     * skip the accessors, including the deleted check that getName applies to name.
     */
    long id;
    String name;
    String email;
    /**
     * Birthday and age are stored separately and neither is computed from the other here, so a
     * caller that sets one must also set the other or they will disagree.
     */
    long birthday;
    String gender;
    String job;
    Picture picture;
    boolean vegetarian;
    String facebookToken;
    String facebookUserId;
    /**
     * The four filter bounds are independent ints with no check that from is at most to; a bound
     * that was never set stays 0.
     */
    int filterAgeFrom;
    int filterAgeTo;
    int filterPriceFrom;
    int filterPriceTo;
    boolean deactivated;
    boolean joined;
    String contact;
    int age;
    /**
     * tagsFormatted is not refreshed when tags changes; a caller that replaces the tags must also
     * set the formatted string itself.
     */
    Tags tags;
    String tagsFormatted;
    String color;
    boolean profileComplete;
    boolean online;
    boolean facebookUser;
    boolean checked;
    /**
     * timeBlocked is a flag kept apart from timestampBlockedUntil; neither is derived from the
     * other or from the clock in this class.
     */
    boolean timeBlocked;

    /**
     * Reads 0 until set, since int fields start at zero.
     */
    public int getNotificationsBadgeNumber() {
        return notificationsBadgeNumber;
    }

    public void setNotificationsBadgeNumber(int notificationsBadgeNumber) {
        this.notificationsBadgeNumber = notificationsBadgeNumber;
    }

    /**
     * Declared after its accessors, but Java field order has no effect on how they behave.
     */
    int notificationsBadgeNumber;


    boolean inviteContacts;
    int conversationsBadgeNumber;
    boolean alreadyInvited;
    boolean featureSingleMatching;
    boolean featureProfileStar;
    /**
     * Paired with timeBlocked but never checked against it here; a caller can set one without the
     * other.
     */
    long timestampBlockedUntil;
    /**
     * selected and itemSelected are two separate flags; setting one leaves the other as it was.
     */
    boolean selected;
    City currentCity;
    Achievements achievements;
    boolean itemSelected;
    boolean verified;
    boolean guide;
    boolean liked;
    boolean premium;
    int premiumLevel;
    boolean admin;
    boolean appleSignInUser;
    int totalProfileVisitorsCount;
    int totalLikedCount;
    int totalLikesCount;
    String relationship;
    ColorPalette colorPalette;
    int invitesBadgeNumber;
    boolean invitedUser;
    boolean joinedUser;
    /**
     * pictures is separate from the single picture field; setting either one leaves the other
     * unchanged.
     */
    Pictures pictures;
    boolean lodingPlaceholder;
    /**
     * Besides being read through isDeleted, this flag changes what getName returns.
     */
    boolean deleted;
    boolean placeholder;
    boolean blurred;
    boolean removeBlurInfo;
    boolean unlockingProfileVisitor;
    int profileVisitorsBadgeNumber;
    int userLikesBadgeNumber;
    int matchingLikesBadgeNumber;
    String description;
    boolean latestVersion;
    boolean chatMessageSent;
    long timestampLastOnline;

    /**
     * Leaves every field at its Java default of 0, false or null. Java deserialization does not
     * run this constructor, because the class directly extends Object and only a non-serializable
     * superclass's no-arg constructor runs.
     */
    public User() {
    }

    /**
     * Sets only inviteContacts, so new User(true) has the invite flag on and no id, name, picture
     * or counters.
     */
    public User(boolean inviteContacts) {
        this.inviteContacts = inviteContacts;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The deleted flag takes priority over the stored name. With setName("Sam") then
     * setDeleted(true), this returns the user_deleted resource string; after setDeleted(false) it
     * returns "Sam" again, because the stored name is never cleared.
     */
    public String getName() {
        // Goes through isDeleted() rather than the field, so a subclass that overrides isDeleted
        // also changes this result.
        if (isDeleted()) {
            // Looks the string up on each call, so the text follows the app context's current
            // resources rather than a value fixed when the user was built.
            return MainApplication.getAppContext().getString(R.string.user_deleted);
        } else {
            return name;
        }
    }

    /**
     * Stores the name even for a deleted user; the name is hidden from getName until the deleted
     * flag is cleared.
     */
    public void setName(String name) {
        this.name = name;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public String getFacebookUserId() {
        return facebookUserId;
    }

    public void setFacebookUserId(String facebookUserId) {
        this.facebookUserId = facebookUserId;
    }

    public boolean isVegetarian() {
        return vegetarian;
    }

    public void setVegetarian(boolean vegetarian) {
        this.vegetarian = vegetarian;
    }

    public int getFilterAgeFrom() {
        return filterAgeFrom;
    }

    public void setFilterAgeFrom(int filterAgeFrom) {
        this.filterAgeFrom = filterAgeFrom;
    }

    public int getFilterAgeTo() {
        return filterAgeTo;
    }

    public void setFilterAgeTo(int filterAgeTo) {
        this.filterAgeTo = filterAgeTo;
    }

    public int getFilterPriceFrom() {
        return filterPriceFrom;
    }

    public void setFilterPriceFrom(int filterPriceFrom) {
        this.filterPriceFrom = filterPriceFrom;
    }

    public int getFilterPriceTo() {
        return filterPriceTo;
    }

    public void setFilterPriceTo(int filterPriceTo) {
        this.filterPriceTo = filterPriceTo;
    }

    public boolean isDeactivated() {
        return deactivated;
    }

    public void setDeactivated(boolean deactivated) {
        this.deactivated = deactivated;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    /**
     * Returns the stored value only; nothing here recomputes age from birthday.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Tags getTags() {
        return tags;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public String getTagsFormatted() {
        return tagsFormatted;
    }

    public void setTagsFormatted(String tagsFormatted) {
        this.tagsFormatted = tagsFormatted;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isProfileComplete() {
        return profileComplete;
    }

    public void setProfileComplete(boolean profileComplete) {
        this.profileComplete = profileComplete;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isFacebookUser() {
        return facebookUser;
    }

    public void setFacebookUser(boolean facebookUser) {
        this.facebookUser = facebookUser;
    }

    public boolean isAppleSignInUser() {
        return appleSignInUser;
    }

    public void setAppleSignInUser(boolean appleSignInUser) {
        this.appleSignInUser = appleSignInUser;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isInviteContacts() {
        return inviteContacts;
    }

    public void setInviteContacts(boolean inviteContacts) {
        this.inviteContacts = inviteContacts;
    }

    public int getConversationsBadgeNumber() {
        return conversationsBadgeNumber;
    }

    public void setConversationsBadgeNumber(int conversationsBadgeNumber) {
        this.conversationsBadgeNumber = conversationsBadgeNumber;
    }

    public boolean isAlreadyInvited() {
        return alreadyInvited;
    }

    public void setAlreadyInvited(boolean alreadyInvited) {
        this.alreadyInvited = alreadyInvited;
    }

    public boolean isFeatureSingleMatching() {
        return featureSingleMatching;
    }

    public void setFeatureSingleMatching(boolean featureSingleMatching) {
        this.featureSingleMatching = featureSingleMatching;
    }

    public boolean isFeatureProfileStar() {
        return featureProfileStar;
    }

    public void setFeatureProfileStar(boolean featureProfileStar) {
        this.featureProfileStar = featureProfileStar;
    }

    /**
     * Returned as stored; this class does not compare it with the current time.
     */
    public long getTimestampBlockedUntil() {
        return timestampBlockedUntil;
    }

    public void setTimestampBlockedUntil(long timestampBlockedUntil) {
        this.timestampBlockedUntil = timestampBlockedUntil;
    }

    public boolean isTimeBlocked() {
        return timeBlocked;
    }

    public void setTimeBlocked(boolean timeBlocked) {
        this.timeBlocked = timeBlocked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public City getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(City currentCity) {
        this.currentCity = currentCity;
    }

    public Achievements getAchievements() {
        return achievements;
    }

    public void setAchievements(Achievements achievements) {
        this.achievements = achievements;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isGuide() {
        return guide;
    }

    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * Independent of the premium flag; a non-premium user can still carry a non-zero level if one
     * is set.
     */
    public int getPremiumLevel() {
        return premiumLevel;
    }

    public void setPremiumLevel(int premiumLevel) {
        this.premiumLevel = premiumLevel;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public int getTotalProfileVisitorsCount() {
        return totalProfileVisitorsCount;
    }

    public void setTotalProfileVisitorsCount(int totalProfileVisitorsCount) {
        this.totalProfileVisitorsCount = totalProfileVisitorsCount;
    }

    public int getTotalLikedCount() {
        return totalLikedCount;
    }

    public void setTotalLikedCount(int totalLikedCount) {
        this.totalLikedCount = totalLikedCount;
    }

    public int getTotalLikesCount() {
        return totalLikesCount;
    }

    public void setTotalLikesCount(int totalLikesCount) {
        this.totalLikesCount = totalLikesCount;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(boolean latestVersion) {
        this.latestVersion = latestVersion;
    }

    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    public void setColorPalette(ColorPalette colorPalette) {
        this.colorPalette = colorPalette;
    }

    public int getInvitesBadgeNumber() {
        return invitesBadgeNumber;
    }

    public void setInvitesBadgeNumber(int invitesBadgeNumber) {
        this.invitesBadgeNumber = invitesBadgeNumber;
    }

    public boolean isInvitedUser() {
        return invitedUser;
    }

    public void setInvitedUser(boolean invitedUser) {
        this.invitedUser = invitedUser;
    }

    public boolean isJoinedUser() {
        return joinedUser;
    }

    public void setJoinedUser(boolean joinedUser) {
        this.joinedUser = joinedUser;
    }

    public Pictures getPictures() {
        return pictures;
    }

    public void setPictures(Pictures pictures) {
        this.pictures = pictures;
    }

    /**
     * lodingPlaceholder and placeholder are separate flags, and this class never sets one from the
     * other.
     */
    public boolean isLodingPlaceholder() {
        return lodingPlaceholder;
    }

    public void setLodingPlaceholder(boolean lodingPlaceholder) {
        this.lodingPlaceholder = lodingPlaceholder;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * blurred and removeBlurInfo are set independently; clearing one does not touch the other.
     */
    public boolean isBlurred() {
        return blurred;
    }

    public void setBlurred(boolean blurred) {
        this.blurred = blurred;
    }

    public boolean isRemoveBlurInfo() {
        return removeBlurInfo;
    }

    public void setRemoveBlurInfo(boolean removeBlurInfo) {
        this.removeBlurInfo = removeBlurInfo;
    }

    public boolean isUnlockingProfileVisitor() {
        return unlockingProfileVisitor;
    }

    public void setUnlockingProfileVisitor(boolean unlockingProfileVisitor) {
        this.unlockingProfileVisitor = unlockingProfileVisitor;
    }

    /**
     * Badge counters accept any int, including negative values, because the setters store the
     * argument unchanged.
     */
    public int getProfileVisitorsBadgeNumber() {
        return profileVisitorsBadgeNumber;
    }

    public void setProfileVisitorsBadgeNumber(int profileVisitorsBadgeNumber) {
        this.profileVisitorsBadgeNumber = profileVisitorsBadgeNumber;
    }

    public int getUserLikesBadgeNumber() {
        return userLikesBadgeNumber;
    }

    public void setUserLikesBadgeNumber(int userLikesBadgeNumber) {
        this.userLikesBadgeNumber = userLikesBadgeNumber;
    }

    public int getMatchingLikesBadgeNumber() {
        return matchingLikesBadgeNumber;
    }

    public void setMatchingLikesBadgeNumber(int matchingLikesBadgeNumber) {
        this.matchingLikesBadgeNumber = matchingLikesBadgeNumber;
    }

    public boolean isChatMessageSent() {
        return chatMessageSent;
    }

    public void setChatMessageSent(boolean chatMessageSent) {
        this.chatMessageSent = chatMessageSent;
    }

    /**
     * Returned as stored; this class never compares it with the online flag or the clock.
     */
    public long getTimestampLastOnline() {
        return timestampLastOnline;
    }

    public void setTimestampLastOnline(long timestampLastOnline) {
        this.timestampLastOnline = timestampLastOnline;
    }
}
