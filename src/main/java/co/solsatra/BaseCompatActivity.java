package co.solsatra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import co.solsatra.endpoint.Objects.Achievement;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.UserExploreFilter;
import co.solsatra.endpoint.Repository;
import co.solsatra.R;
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
    private static final String KEY_LIKED_USER_DIALOG_TIMESTAMP = "likedUserDialogTimestamp";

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

    public static int convertDpToPixel(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /** Counts above 99 show as "99+". */
    public static String counterFormatter(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * Fades the view's alpha from one value to another; at the end the view gets the given
     * visibility and the listener (if any) is told.
     */
    public static void animateAlpha(View view, float from, float to, long duration, int visibilityAtEnd, AnimationEndListener listener) {
        view.setAlpha(from);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(to).setDuration(duration).withEndAction(() -> {
            view.setVisibility(visibilityAtEnd);
            if (listener != null) listener.onAnimationEnd();
        });
    }

    /** The time before which the "user added to favourites" dialog is not shown again. */
    public static long getLikedUserDialogTimestamp(Context context) {
        return context.getSharedPreferences(Repository.PREFERENCES_NAME, Context.MODE_PRIVATE).getLong(KEY_LIKED_USER_DIALOG_TIMESTAMP, 0L);
    }

    /** Shows the "user added to favourites" dialog no more before a week has passed. */
    public static void setLikedUserDialogTimestamp(Context context) {
        context.getSharedPreferences(Repository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LIKED_USER_DIALOG_TIMESTAMP, System.currentTimeMillis() + 7L * 24 * 60 * 60 * 1000).apply();
    }

    public static int spToPx(float sp, Context context) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The signed-in user's id stored by endpoint/Repository. */
    public static long getUserId(Context context) {
        return Repository.getUserId(context);
    }

    /** The signed-in user's id (Context has a getUserId() of its own: the device user). */
    public long getUserId_2() {
        return getUserId(this);
    }

    /** The same formatting under the name the fragments call. */
    public static String format(String format, Object... args) {
        return stringFormatter(format, args);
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

    /** Opens the FAQ page in the browser; the trigger tells the tracking where it was opened. */
    public static void openFaqsInWebBrowser(Context context, String trigger) {
        Bundle params = new Bundle();
        params.putString("trigger", trigger);
        AppTracking.getInstanceFromBaseActivity(context).logEvent("faq_open", params);
        BaseActivity.openFaq(context, trigger);
    }

    /** stringFormatter under the name the older screens use. */
    public static String formatText(String format, Object... args) {
        return stringFormatter(format, args);
    }

    /** The colour with each of red, green and blue scaled by factor (below 1: darker). */
    public static int darker(int color, float factor) {
        return Color.argb(Color.alpha(color), Math.round(Color.red(color) * factor),
                Math.round(Color.green(color) * factor), Math.round(Color.blue(color) * factor));
    }

    static final String PREFS = "base_activity";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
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

    /** Stores the discover filter (null: none). */
    public static void setUserExploreFilter(Context context, UserExploreFilter filter) {
        prefs(context).edit().putString("userExploreFilter", filter == null ? null : new Gson().toJson(filter)).apply();
    }

    /** The radius the user chose around the location, in kilometres (0: no limit). */
    public static int getSelectedRadius(Context context) {
        return prefs(context).getInt("selectedRadius", 0);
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

    public void setActionBarColor(int color, ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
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
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.general_share_text) + " " + user.getName() + " https://share.example/u/" + user.getId());
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share_with_share_sheet)));
    }

    /** Leaves the screen; screens that answer their caller override it. */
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
