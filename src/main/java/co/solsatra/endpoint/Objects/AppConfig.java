/*
 * Holds client settings: ad slots, feature toggles, info and premium banners, unlock permissions
 * and premium subscription offers. It is filled through a no-argument constructor and setters. The
 * two lookup methods scan the ads or features list for an entry whose type or name matches the
 * given key ignoring case and that is active. They return false for a null or empty list, a null
 * key, or when no entry qualifies, and they skip null entries. The AD_TYPE_ and FEATURE_ strings
 * are ready-made keys for those lookups.
 */
package co.solsatra.endpoint.Objects;

import co.solsatra.endpoint.objects.AppConfigFeature;
import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * Ad keys for isAdTypeActive, matched ignoring case against AppConfigAd.getType(), so "Chat"
     * and "chat" both hit AD_TYPE_CHAT.
     */
    public static final String AD_TYPE_APP_OPEN_INTERSTITIAL = "app_open_interstitial";

    public static final String AD_TYPE_CHAT = "chat";
    public static final String AD_TYPE_CONVERSATIONS = "conversations";
    public static final String AD_TYPE_EXPLORE = "explore";
    public static final String AD_TYPE_MAIN = "main";
    public static final String AD_TYPE_MATCHING_BANNER = "matching_banner";
    public static final String AD_TYPE_NOTIFICATIONS = "notifications";
    public static final String AD_TYPE_PROFILE_VISITORS = "profile_visitors";
    public static final String AD_TYPE_USER_BANNER = "user_banner";
    public static final String AD_TYPE_USER_LIKED = "user_liked";
    public static final String AD_TYPE_USER_LIKES = "user_likes";


    /**
     * Key for isFeatureActive, matched ignoring case against AppConfigFeature.getName().
     */
    public static final String FEATURE_ONLINE_STATUS = "online_status";


    /**
     * Both lists start empty, so a fresh instance reports no ad or feature as active. Setters may
     * still put null here, and both lookups check for that.
     */
    List<AppConfigAd> ads = new ArrayList<>();
    List<AppConfigFeature> features = new ArrayList<>();
    AppConfigBanner infoBanner;
    AppConfigBanner premiumBanner;

    boolean allowedToUnlockProfileVisitors;
    boolean allowedToUnlockLikes;
    long promoPremiumSubscriptionAvailableTimestamp;


    /**
     * Unlike ads and features, these start null until a setter fills them.
     */
    List<AppConfigPremiumSubscription> premiumSubscriptions;
    AppConfigPremiumSubscription promoPremiumSubscription;


    public AppConfig() {
    }

    public List<AppConfigAd> getAds() {
        return ads;
    }

    public void setAds(List<AppConfigAd> ads) {
        this.ads = ads;
    }

    public AppConfigBanner getInfoBanner() {
        return infoBanner;
    }

    public void setInfoBanner(AppConfigBanner infoBanner) {
        this.infoBanner = infoBanner;
    }

    public AppConfigBanner getPremiumBanner() {
        return premiumBanner;
    }

    public void setPremiumBanner(AppConfigBanner premiumBanner) {
        this.premiumBanner = premiumBanner;
    }

    public boolean isAllowedToUnlockProfileVisitors() {
        return allowedToUnlockProfileVisitors;
    }

    public void setAllowedToUnlockProfileVisitors(boolean allowedToUnlockProfileVisitors) {
        this.allowedToUnlockProfileVisitors = allowedToUnlockProfileVisitors;
    }

    public boolean isAllowedToUnlockLikes() {
        return allowedToUnlockLikes;
    }

    public void setAllowedToUnlockLikes(boolean allowedToUnlockLikes) {
        this.allowedToUnlockLikes = allowedToUnlockLikes;
    }

    public List<AppConfigFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<AppConfigFeature> features) {
        this.features = features;
    }

    public List<AppConfigPremiumSubscription> getPremiumSubscriptions() {
        return premiumSubscriptions;
    }

    public void setPremiumSubscriptions(List<AppConfigPremiumSubscription> premiumSubscriptions) {
        this.premiumSubscriptions = premiumSubscriptions;
    }

    public long getPromoPremiumSubscriptionAvailableTimestamp() {
        return promoPremiumSubscriptionAvailableTimestamp;
    }

    public void setPromoPremiumSubscriptionAvailableTimestamp(long promoPremiumSubscriptionAvailableTimestamp) {
        this.promoPremiumSubscriptionAvailableTimestamp = promoPremiumSubscriptionAvailableTimestamp;
    }

    public AppConfigPremiumSubscription getPromoPremiumSubscription() {
        return promoPremiumSubscription;
    }

    public void setPromoPremiumSubscription(AppConfigPremiumSubscription promoPremiumSubscription) {
        this.promoPremiumSubscription = promoPremiumSubscription;
    }

    /**
     * Returns true on the first entry that matches and is active, so duplicates are fine as long
     * as one is active. Example: ads [{type "Chat", active false}, {type "chat", active true}]
     * with adType "CHAT" skips the first entry and returns true on the second.
     */
    public boolean isAdTypeActive(String adType) {
        if (getAds() != null && getAds().size() > 0) {
            if (adType != null) {

                for (AppConfigAd ad : getAds()) {
                    if (ad != null) {

                        if (adType.equalsIgnoreCase(ad.getType()) && ad.isActive()) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * Same scan as isAdTypeActive over features, keyed by name. An inactive or differently named
     * feature never ends the loop early.
     */
    public boolean isFeatureActive(String featureName) {
        if (getFeatures() != null && getFeatures().size() > 0) {
            if (featureName != null) {

                for (AppConfigFeature feature : getFeatures()) {
                    if (feature != null) {

                        if (featureName.equalsIgnoreCase(feature.getName()) && feature.isActive()) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }
}
