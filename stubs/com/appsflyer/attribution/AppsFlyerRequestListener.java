/* Stand-in for the AppsFlyer SDK (attribution service, not rebuilt): it keeps the user id and logs
 * each event to the Android log. */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorDescription);
}
