/* Stand-in for credentials-play-services-auth (androidx.credentials.playservices), whose provider
 * signs in through Google Play services and so cannot run here: the empty service whose manifest
 * entry names the credential provider (meta-data androidx.credentials.CREDENTIAL_PROVIDER_KEY). */
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
