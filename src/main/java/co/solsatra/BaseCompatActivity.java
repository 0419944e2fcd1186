package co.solsatra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import co.solsatra.endpoint.Objects.Achievement;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.UserExploreFilter;
import co.solsatra.endpoint.Repository;
import co.solsatra.application.MainApplication;
import co.solsatra.listener.AnimationEndListener;
import co.solsatra.tracking.AppTracking;

import com.google.gson.Gson;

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

    public static int spToPx(float sp, Context context) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The signed-in user's id stored by endpoint/Repository. */
    public static long getUserId(Context context) {
        return Repository.getUserId(context);
    }

    public static int convertDpToPixel(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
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

    private static final String PREFS = "base_activity";
    private static final long LIKED_USER_DIALOG_PAUSE_MS = 7L * 24 * 3600 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The liked-user dialog shows again once this time has passed (0: never paused). */
    public static long getLikedUserDialogTimestamp(Context context) {
        return prefs(context).getLong("likedUserDialogTimestamp", 0);
    }

    public static void setLikedUserDialogTimestamp(Context context) {
        prefs(context).edit().putLong("likedUserDialogTimestamp", System.currentTimeMillis() + LIKED_USER_DIALOG_PAUSE_MS).apply();
    }

    public long getLikedUserDialogTimestamp() {
        return getLikedUserDialogTimestamp(this);
    }

    public void setLikedUserDialogTimestamp() {
        setLikedUserDialogTimestamp(this);
    }

    /** The discover filter the user chose (stored as JSON), or null for none. */
    public static UserExploreFilter getUserExploreFilter() {
        String json = prefs(MainApplication.getAppContext()).getString("userExploreFilter", null);
        return json == null ? null : new Gson().fromJson(json, UserExploreFilter.class);
    }

    /** The location the lists are around: the one stored by Repository. */
    public static Location getCurrentLocation(Context context) {
        return Repository.getLocation(context);
    }

    /** The radius the user chose around the location, in kilometres (0: no limit). */
    public static int getSelectedRadius(Context context) {
        return prefs(context).getInt("selectedRadius", 0);
    }

    public static int getSelectedRadiusInMeters(Context context) {
        return getSelectedRadius(context) * 1000;
    }

    public static String getStringResourceByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    public static int getAchievementPicture(Achievement achievement) {
        return R.mipmap.ic_round_star_black_192;
    }

    public static void setStatusBarColor(int color, Window window) {
        window.setStatusBarColor(color);
    }

    public static void shareMatchingWithUrl(co.solsatra.endpoint.Objects.Match match, Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.general_share_text) + " " + match.getTitle());
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share_with_share_sheet)));
    }

    public static void shareUserWithUrl(User user, Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.general_share_text) + " " + user.getName());
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share_with_share_sheet)));
    }

    public boolean goBack() {
        finish();
        return true;
    }

    /** Fades the view from one alpha to the other and then tells the listener. */
    public static void animateAlpha(View view, float from, float to, long duration, long delay, AnimationEndListener listener) {
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(duration).setStartDelay(delay).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onAnimationEnd();
            }
        });
    }
}
