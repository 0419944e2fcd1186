/*
 * Lists named trigger points across screens and features, and pairs each with a lowercase string
 * value. Because the enum is Serializable, a constant can go wherever Java serialization is
 * needed. Several values differ from their constant names by more than case, so lookups and
 * comparisons have to use value.
 */
package co.solsatra

import java.io.Serializable

/**
 * value holds the string form. Don't derive it from name, because names and values often differ,
 * as the cases below show.
 */
enum class Trigger(val value: String) : Serializable {

    // Main Banner
    MAIN_BANNER(value = "main_banner"),

    // Content Cards
    CONTENT_CARDS("content_cards"),

    // Push
    PUSH("push"),

    // Discover
    DISCOVER_DISCOVER("discover_discover"),
    DISCOVER_PROFILE_VISITORS("discover_profile_visitors"),
    DISCOVER_USER_LIKES("discover_user_likes"),

    // Chat
    CHAT_MESSAGE_RECEIVED("chat_message_received"),
    CHAT_MESSAGE_SENT("chat_message_sent"),

    // In App Overlay
    PREMIUM_INFO_OVERLAY_PROFILE_VISITORS("premium_info_overlay_profile_visitors"),
    PREMIUM_INFO_OVERLAY_USER_LIKES("premium_info_overlay_user_likes"),

    // In App Benefits
    PREMIUM_BENEFITS("premium_benefits"),
    PREMIUM_PROMOTION_FULLSCREEN("premium_promotion_fullscreen"),

    // Others triggers
    GHOST_MODE("ghost_mode"),
    LARGE_GROUPS("large_groups"),
    DOORMAN("doorman"),
    PICTURES("pictures"),

    PREMIUM_BENEFITS_MAIN_BANNER("premium_benefits_main_banner"),
    PREMIUM_BENEFITS_DISCOVER_DISCOVER("premium_benefits_discover_discover"),
    /**
     * The value contains a discover segment that the constant name lacks.
     */
    PREMIUM_BENEFITS_PROFILE_VISITORS("premium_benefits_discover_profile_visitors"),
    PREMIUM_BENEFITS_USER_LIKES("premium_benefits_discover_user_likes"),
    PROFILE_PREMIUM_BADGE("profile_premium_badge"),

    ONLINE_STATUS("online_status"),
    WAITING_PERIOD("waiting_period"),

    // Menü
    MATCHING_FILTER("matching_filter"),
    SETTINGS("settings"),
    MY_PROFILE("my_profile"),
    CONVERSATIONS("conversations"),
    PROMO_PREMIUM("promo_premium"),
    BUY_PREMIUM("buy_premium"),

    MAIN("main"),
    BRAZE_CONTENT_CARD("braze_content_card"),
    NOTIFICATIONS("notifications"),
    MY_MATCHINGS("my_matchings"),
    MATCHING("matching"),
    MATCHING_LIKE("matching_like"),
    MATCHING_ACTION_BUTTON("matching_action_button"),
    DUPLICATE("duplicate"),
    EDIT("edit"),
    CHAT("chat"),
    DEEP_LINK("deep_link"),
    UNKNOWN("unknown"),

    // Matchings/User Screen
    MATCHINGS_JOINED("matchings_joined"),
    MATCHINGS_LIKED("matchings_liked"),
    MATCHINGS_FINISHED("matchings_finished"),
    MATCHINGS_INVITE("matchings_invite"),
    MATCHINGS_REQUESTS("matchings_requests"),
    USER("user"),

    // Club User
    MATCHING_INVITED_USERS("matching_invited_users"),
    DISCOVER_FILTER("discover_filter"),
    /**
     * Values in this group drop the club prefix: CLUB_USER_AGE carries user_age.
     */
    CLUB_JOIN_MATCHING("join_matching"),
    CLUB_USER_AGE("user_age"),
    CLUB_USER_ONLINE_STATUS("user_online_status"),
    MY_PROFILE_BLOCKED_USERS("my_profile_blocked_users"),
    MY_PROFILE_FAVORITE_USERS("my_profile_favorite_users"),
    MY_PROFILE_MUTED_USERS("my_profile_muted_users"),
    MY_PROFILE_BLOCKED_MATCHINGS("my_profile_blocked_matchings"),
    SEARCH_DISCOVER_USERS("search_discover_users"),
    INVITE_FAVORITE_USERS("invite_favorite_users"),
    INVITE_SUGGESTED_USERS("invite_suggested_users"),
    INVITE_KNOWN_USERS("invite_known_users"),
    /**
     * The value ends in the singular favorite_user, while the name is plural. Matching must use
     * the exact string.
     */
    SEARCH_INVITE_FAVORITE_USERS("search_invite_favorite_user"),
    SEARCH_INVITE_SUGGESTED_USERS("search_invite_suggested_users"),
    SEARCH_INVITE_KNOWN_USERS("search_invite_known_users"),
    MATCHING_PARTICIPANTS("matching_participants"),
    MATCHING_VISITORS("matching_visitors"),
    /**
     * The value is matching_liked, with no users suffix.
     */
    MATCHING_LIKED_USERS("matching_liked"),

    // Monetization
    PREMIUM("premium"),
    PREMIUM_SETTINGS("premium_settings"),

    /**
     * The name and value share no words: FOR_ME carries my_dates.
     */
    FOR_ME("my_dates"),

    // Matching Templates
    TEMPLATE("template"),
    /**
     * These values use the plural templates, while TEMPLATE uses template.
     */
    TEMPLATE_NEARBY("templates_nearby"),
    TEMPLATE_SEARCH("templates_search"),
    SEARCH_NEARBY_MATCHINGS("search_nearby_matchings")
}
