package co.solsatra;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import co.solsatra.endpoint.Repository;
import co.solsatra.tracking.AppTracking;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The base of every screen (BaseActivity extends it): the session and the helpers the screens
 * share.
 */
public class BaseCompatActivity extends AppCompatActivity {

    public final String TAG = getClass().getSimpleName();

    private AppTracking appTracking;

    /** This screen's tracker (AppTracking.getInstanceFromBaseActivity hands it out). */
    public AppTracking getAppTracking() {
        if (appTracking == null) {
            appTracking = AppTracking.newInstance(this);
        }
        return appTracking;
    }

    /** The password as the backend stores it: SHA-256, as lower-case hex. */
    public static String hashString(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** String.format with the app's "%@" placeholders read as "%s". */
    public static String stringFormatter(String format, Object... args) {
        return String.format(format.replace("%@", "%s"), args);
    }

    /** The same formatting under the name the fragments call. */
    public static String format(String format, Object... args) {
        return stringFormatter(format, args);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The session token stored by endpoint/Repository ("" when logged out). */
    public static String getSessionKey(Context context) {
        return Repository.getSessionKey(context);
    }

    public String getSessionKey() {
        return getSessionKey(this);
    }

    public Context getContext() {
        return this;
    }

    public BaseCompatActivity getActivity() {
        return this;
    }
}
