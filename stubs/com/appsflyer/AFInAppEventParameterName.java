/* Stand-in for the AppsFlyer SDK's event parameter names (attribution service, not rebuilt): the
 * keys of the values the app logs through AppsFlyerLib.logEvent. */
package com.appsflyer;

/**
 * These values lack the af_ prefix that AppsFlyer's own constants carry.
 */
public final class AFInAppEventParameterName {
    public static final String CONTENT_ID = "content_id";
    public static final String CONTENT_TYPE = "content_type";
    public static final String REVENUE = "revenue";
    public static final String CURRENCY = "currency";

    private AFInAppEventParameterName() {
    }
}
