/* Stand-in for credentials-play-services-auth (androidx.credentials.playservices), whose provider
 * signs in through Google Play services and so cannot run here. CredentialManager (served) finds
 * it through the manifest entry of CredentialProviderMetadataHolder. A request for a Google ID
 * token is answered at once, with no account picker, by this install's own account: the token is
 * "google-" + an id made once per install and kept in preferences, which the backend stand-in
 * turns into an account. */
package androidx.credentials.playservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {

    private static final String PREFS = "credential_provider_stand_in";
    private static final String KEY_INSTALL_ID = "install_id";
    private static final String GOOGLE_ID_TYPE_PREFIX = "com.google.android.libraries.identity.googleid.";

    private final Context context;

    public CredentialProviderPlayServicesImpl(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Always true in this stub, unlike the Play services provider, which answers true only
        // when Google Play services is available on the device.
        return true;
    }

    @Override
    public void onGetCredential(@NonNull Context context, @NonNull GetCredentialRequest request,
                                @Nullable CancellationSignal cancellationSignal, @NonNull Executor executor,
                                @NonNull CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        // The cancellationSignal is ignored here, unlike the real provider, which checks it before
        // answering.
        for (CredentialOption option : request.getCredentialOptions()) {
            if (option.getType().startsWith(GOOGLE_ID_TYPE_PREFIX)) {
                String id = installId();
                GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                        .setId(id)
                        .setIdToken("google-" + id)
                        .build();
                executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
                return;
            }
        }
        executor.execute(() -> callback.onError(new NoCredentialException()));
    }

    @Override
    public void onCreateCredential(@NonNull Context context, @NonNull CreateCredentialRequest request,
                                   @Nullable CancellationSignal cancellationSignal, @NonNull Executor executor,
                                   @NonNull CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        // Every create request fails in this stub, whereas the real provider creates passwords and
        // passkeys through Play services.
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException()));
    }

    /** Nothing is remembered between sign-ins but the install's id, which stays. */
    @Override
    public void onClearCredential(@NonNull ClearCredentialStateRequest request,
                                  @Nullable CancellationSignal cancellationSignal, @NonNull Executor executor,
                                  @NonNull CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // Succeeds without doing anything, unlike the real provider, which signs out of the Play
        // services sign-in client.
        executor.execute(() -> callback.onResult(null));
    }

    private synchronized String installId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_INSTALL_ID, id).apply();
        }
        return id;
    }
}
