/*
 * Mutable bean that Gson fills from the JSON in a push's "localizedMessage" data entry.
 * MyFirebaseMessagingService.buildMessage reads localizedAlertKey as a string-resource name and
 * localizedAlertParameters as its format arguments. sendNotification opens a non-empty url when
 * the notification is tapped. The service takes objectId and objectType from separate data
 * entries, not from this bean.
 */
package co.solsatra.endpoint.objects;

import java.util.ArrayList;

public class PushNotification {

    String alert;
    String localizedAlertKey;
    ArrayList<String> localizedAlertParameters;
    long objectId;
    String objectType;
    String url;

    public String getAlert() {
        return alert;
    }

    public String getLocalizedAlertKey() {
        return localizedAlertKey;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public ArrayList<String> getLocalizedAlertParameters() {
        return localizedAlertParameters;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getUrl() {
        return url;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setLocalizedAlertKey(String localizedAlertKey) {
        this.localizedAlertKey = localizedAlertKey;
    }

    public void setLocalizedAlertParameters(ArrayList<String> localizedAlertParameters) {
        this.localizedAlertParameters = localizedAlertParameters;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
