/*
 * Represents one named setting as a key string paired with a raw string value and three separately
 * stored typed values: boolean, double and integer. Each setter writes only its own field, so
 * setting value to "true" does not change getValueAsBoolean. Which field is meaningful depends on
 * the key, as the trailing notes on the constants indicate. The constants are the known key
 * strings, but the key field itself accepts any string. Settings groups many of these into a list.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

public class Setting implements Serializable {
    /**
     * The stored key is the literal, which can differ from the constant's name:
     * SHOW_PEOPLE_OF_MY_AGE stores only_same_age, so look up by the constant or its literal, never
     * by the name.
     */
    public static final String SHOW_PEOPLE_OF_MY_AGE = "only_same_age"; // boolean
    public static final String SYSTEM_GENERATED_MATCHES = "system_generated_matching"; // getValueAsBoolean
    public static final String GHOST_MODE = "ghost_mode"; // boolean
    public static final String PROFILE_PREMIUM_BADGE = "profile_premium_badge"; // boolean
    public static final String NOTIFICATION_SINGLE_CHAT_MESSAGE = "notifications_single_chat_message"; // boolean
    public static final String NOTIFICATION_GROUP_CHAT_MESSAGE = "notifications_group_chat_message"; // boolean
    public static final String NOTIFICATION_LIKED_USER_JOINED = "notifications_liked_user_joined_matching"; // boolean
    public static final String NOTIFICATION_LIKED_MATCHING_SLOT_FREE = "notifications_liked_matching_slot_free"; // boolean
    public static final String NOTIFICATION_LIKED_MATCHING_USER_JOINED = "notifications_liked_matching_user_joined"; // boolean
    public static final String NOTIFICATION_LIKED_MATCHING_LIMITED_SLOTS = "notifications_liked_matching_limited_slots"; // boolean
    public static final String NOTIFICATION_CREATE_MATCHING = "notifications_create_matching"; // boolean
    public static final String NOTIFICATION_MATCHING_EDITED = "notifications_matching_edited"; // boolean
    public static final String NOTIFICATION_MATCHING_RANDOM_STARTS_SOON = "notifications_matching_random_starts_soon"; // boolean
    public static final String NOTIFICATION_LIKED_BY_USER = "notifications_liked_by_user"; // boolean
    public static final String NOTIFICATION_MATCHING_REMINDER = "notifications_matching_reminder"; // boolean
    /**
     * The key is notifications_profile_visitor, without the liked part of the constant name, so
     * string comparisons must use this literal.
     */
    public static final String NOTIFICATION_LIKED_PROFILE_VISITOR = "notifications_profile_visitor"; // boolean
    public static final String NOTIFICATION_USER_ACTIVE_NEARBY = "notifications_user_active_nearby"; // boolean
    public static final String NOTIFICATION_PREMIUM = "notifications_premium"; // boolean
    public static final String NOTIFICATION_MARKETING = "notifications_marketing"; // boolean
    public static final String NOTIFICATION_WELCOME = "notifications_welcome"; // boolean from server
    public static final String NOTIFICATION_REQUEST_MATCHING_DATETIME = "notifications_request_matching_datetime";// boolean
    public static final String NOTIFICATION_USER_LIKE_SUGGESTION = "notifications_user_like_suggestion";// boolean
    public static final String NOTIFICATION_INVITE_USER_MATCHING = "notifications_invite_user_matching"; // boolean from server
    public static final String NOTIFICATION_USER_JOINED_MATCHING = "notifications_user_joined_matching"; // boolean from server
    public static final String NOTIFICATION_NEARBY_USER_INTERESTED_IN_MATCHING = "notifications_nearby_user_interested_in_matching"; // boolean from server

    /**
     * Uses the singular prefix notification_, so a match on the notifications_ prefix would not
     * select this key.
     */
    public static final String NOTIFICATION_BADGES = "notification_badges"; // boolean from server
    /**
     * Each EMAIL_ literal repeats the suffix of a notifications_ literal under an email_ prefix,
     * for example notifications_marketing and email_marketing; notification_badges has no email
     * counterpart.
     */
    public static final String EMAIL_SINGLE_CHAT_MESSAGE = "email_single_chat_message"; // boolean
    public static final String EMAIL_GROUP_CHAT_MESSAGE = "email_group_chat_message"; // boolean
    public static final String EMAIL_LIKED_USER_JOINED = "email_liked_user_joined_matching"; // boolean
    public static final String EMAIL_LIKED_MATCHING_SLOT_FREE = "email_liked_matching_slot_free"; // boolean
    public static final String EMAIL_LIKED_MATCHING_USER_JOINED = "email_liked_matching_user_joined"; // boolean
    public static final String EMAIL_LIKED_MATCHING_LIMITED_SLOTS = "email_liked_matching_limited_slots"; // boolean
    public static final String EMAIL_CREATE_MATCHING = "email_create_matching";
    public static final String EMAIL_MATCHING_EDITED = "email_matching_edited"; // boolean
    public static final String EMAIL_MATCHING_RANDOM_STARTS_SOON = "email_matching_random_starts_soon"; // boolean
    public static final String EMAIL_LIKED_BY_USER = "email_liked_by_user"; // boolean
    public static final String EMAIL_MATCHING_REMINDER = "email_matching_reminder"; // boolean
    public static final String EMAIL_PROFILE_VISITOR = "email_profile_visitor"; // boolean
    public static final String EMAIL_USER_ACTIVE_NEARBY = "email_user_active_nearby"; // boolean
    public static final String EMAIL_PREMIUM = "email_premium"; // boolean
    public static final String EMAIL_MARKETING = "email_marketing"; // boolean
    public static final String EMAIL_WELCOME = "email_welcome"; // boolean from server
    public static final String EMAIL_REQUEST_MATCHING_DATETIME = "email_request_matching_datetime";// boolean
    public static final String EMAIL_USER_LIKE_SUGGESTION = "email_user_like_suggestion";// boolean
    public static final String EMAIL_INVITE_USER_MATCHING = "email_invite_user_matching"; // boolean from server
    public static final String EMAIL_USER_JOINED_MATCHING = "email_user_joined_matching"; // boolean from server
    public static final String EMAIL_NEARBY_USER_INTERESTED_IN_MATCHING = "email_nearby_user_interested_in_matching"; // boolean from server
    public static final String BUDDY = "buddy"; // getValueAsBoolean only shown as value directly
    public static final String DIRECT_CHAT = "direct_chat"; // getValueAsBoolean only shown as value directly



    /**
     * Defaults to 0 and is never set by the class itself.
     */
    long id;
    String key;
    /**
     * Raw text form; it is not parsed into the typed fields below and is not updated when they
     * change.
     */
    String value;
    /**
     * Defaults to false, so a Setting built with only a key and a value reports false here,
     * whatever value holds.
     */
    boolean valueAsBoolean;
    /**
     * Defaults to 0.0 and, like the integer field, is independent of value and of the other typed
     * fields.
     */
    double valueAsDouble;
    int valueAsInteger;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    /**
     * Any string, including null or one not among the constants above, is stored unchanged.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Named get rather than is; returns the stored flag only, with no fallback to parsing value.
     */
    public boolean getValueAsBoolean() {
        return valueAsBoolean;
    }

    /**
     * Writes only the flag; callers that also keep value in sync must call setValue separately.
     */
    public void setValueAsBoolean(boolean valueAsBoolean) {
        this.valueAsBoolean = valueAsBoolean;
    }

    public double getValueAsDouble() {
        return valueAsDouble;
    }

    public void setValueAsDouble(double valueAsDouble) {
        this.valueAsDouble = valueAsDouble;
    }

    public int getValueAsInteger() {
        return valueAsInteger;
    }

    public void setValueAsInteger(int valueAsInteger) {
        this.valueAsInteger = valueAsInteger;
    }
}
