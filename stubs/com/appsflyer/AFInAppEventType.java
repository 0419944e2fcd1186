/* Stand-in for the AppsFlyer SDK's event names (attribution service, not rebuilt): the names the
 * app logs through AppsFlyerLib.logEvent. */
package com.appsflyer;

public final class AFInAppEventType {
    /**
     * AppsFlyer's own value is af_purchase.
     */
    public static final String PURCHASE = "purchase";

    private AFInAppEventType() {
    }
}
