/*
 * Shared helpers for the Robolectric suites, which run the app against a StandInServer over
 * loopback. startServer starts the server and rewrites EndpointConnector's static scheme and URL
 * so every app request reaches it. clearSession resets the statics that would otherwise carry one
 * test's signed-in user into the next. registerAndStoreSession creates an account through the
 * app's own client and stores its token and id where the app reads them. launch then follows the
 * activities StartActivity starts, while idleUntil, tap and collectTexts let a test pump the main
 * looper, touch views and read what is shown. The expected order is startServer once per class,
 * clearSession before each test, then register, then launch.
 */
package co.solsatra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import co.solsatra.cleanarch.feature.start.presentation.StartActivity;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Repository;
import co.solsatra.endpoint.objects.Session;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on loopback, points the app at it and runs the app from its launcher. */
final class AppLauncher {

    private AppLauncher() {
    }

    static StandInServer startServer() throws IOException {
        // Port 0 lets the server take any free port; the real one is read back through port() for
        // the URL below.
        StandInServer server = StandInServer.start(0);
        EndpointConnector.ENDPOINT_SCHEME = "http";
        EndpointConnector.ENDPOINT_URL = "127.0.0.1:" + server.port() + "/_api";
        return server;
    }

    /** Forgets a session an earlier test stored (Repository keeps it in a static as well). */
    static void clearSession() {
        // Repository keeps the preferences of the first test's application, and the location, in statics.
        org.robolectric.util.ReflectionHelpers.setStaticField(Repository.class, "sharedPreferences", null);
        // Both coordinates go back to zero so that a location stored by an earlier test is not
        // reused.
        org.robolectric.util.ReflectionHelpers.setStaticField(Repository.class, "mLatitude", 0L);
        org.robolectric.util.ReflectionHelpers.setStaticField(Repository.class, "mLongitude", 0L);
        // With the cached preferences dropped above, these setters write the current test's
        // application rather than the first one's.
        Repository.setSessionKey(RuntimeEnvironment.getApplication(), null);
        Repository.setUserId(RuntimeEnvironment.getApplication(), 0);
        // A new process holds no user of an earlier test, and none of its screens is in front.
        co.solsatra.application.MainApplication.setUser(null);
        // The user held in AppRepository's userData LiveData is reached through reflection and
        // reset to null.
        org.robolectric.util.ReflectionHelpers.<androidx.lifecycle.MutableLiveData<?>>getField(data.AppRepository.INSTANCE, "userData").setValue(null);
        org.robolectric.util.ReflectionHelpers.setStaticField(BaseActivity.class, "isForeground", false);
    }

    /** Registers an account with the stand-in, through the app's own client, and stores its session. */
    static Session registerAndStoreSession(String name, String email, String password) {
        // The call returns only once the server has answered, so the account exists in the
        // server's Store before any activity starts.
        Session session = (Session) new EndpointConnector().userRegister(name, email, password);
        // The stored token and id are what the app finds at launch, so it starts as this signed-in
        // user.
        Repository.setSessionKey(RuntimeEnvironment.getApplication(), session.getToken());
        Repository.setUserId(RuntimeEnvironment.getApplication(), session.getUser().getId());
        return session;
    }

    /**
     * Runs the main looper (and lets background work answer) until the condition holds. The
     * timeouts the tests give suit a fast machine; a loaded two-core one takes several times longer.
     */
    static boolean idleUntil(java.util.function.BooleanSupplier condition, long timeoutMs) {
        // A timeout of 5000 lets the loop run for up to 20000 ms of wall time; it still returns at
        // the first pass where the condition holds, so fast runs are not slowed.
        return idle(condition, timeoutMs * 4);
    }

    private static boolean idle(java.util.function.BooleanSupplier condition, long timeoutMs) {
        // The deadline uses the wall clock rather than the looper's clock, because the server and
        // the app's background threads run in real time.
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            // Each pass first runs every task now due on the main looper, so callbacks posted by
            // finished background work have landed before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Being inside a do-while, the condition is read at least once, even when the
                // timeout is zero or negative.
                if (condition.getAsBoolean()) return true;
            } catch (java.util.ConcurrentModificationException e) {
                // the stand-in wrote its store while the condition read it: look again
            }
            try {
                // The 20 ms pause gives background threads time to progress between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop carries on until the deadline.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // False leaves the decision to the caller; several tests pass a condition that is always
        // false, only to let the full time run.
        return false;
    }

    /** Follows the activities the app starts from the launcher, and returns the last one. */
    static Activity launch(long timeoutMs) {
        // setup() takes StartActivity through create, start and resume, so anything it starts
        // straight away is already queued on its shadow.
        Activity current = Robolectric.buildActivity(StartActivity.class).setup().get();
        // At most five hops; the fifth activity is returned without checking whether it starts yet
        // another one.
        for (int hop = 0; hop < 5; hop++) {
            final Activity from = current;
            Intent[] next = new Intent[1];
            // The private idle is used, so this wait is not multiplied by four. The lambda stores
            // the intent in a one-element array because it cannot assign a local;
            // getNextStartedActivity also takes the intent off the shadow's queue.
            boolean started = idle(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
            // When nothing is started within the timeout, the current activity is the end of the
            // chain.
            if (!started) return current;
            // The next activity is built with the started intent itself, so it gets the extras its
            // caller put in.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next[0]), next[0]);
            current = controller.setup().get();
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class is read from the intent's explicit component, so only intents that name
            // their class can be followed.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // The checked exception is wrapped so that launch needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps a view as a finger does: a touch at its centre goes to its window, and whatever is
     * tappable there takes it (a word inside a row taps the row; a view of no size taps nothing).
     */
    static void tap(View view) {
        int[] at = new int[2];
        // Window coordinates are what the root view's dispatchTouchEvent hit-tests against, so the
        // event reaches whichever view lies at that point.
        view.getLocationInWindow(at);
        // For a view at window position (100, 200) that is 80 by 40, the touch lands at (140,
        // 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The down and up events share one point, which the view hierarchy handles as a tap on
        // whatever takes the touch there.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click handlers the views post on touch up, so the tap's effects are in
        // place when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views, in layout order. */
    static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty and null texts are left out, so a caller can compare the list with the texts
            // that are actually shown.
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first over the children in index order, which gives the layout order.
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out has width or height 0; Math.max keeps the bitmap at
        // least 1 by 1, since createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The host then has no credential service of its own (Android 14's), like a phone without one:
     * Google sign-in goes to the credential provider stand-in in stubs/. Call before the app starts.
     */
    static void withoutCredentialService() {
        ShadowServiceManager.setServiceAvailability(android.content.Context.CREDENTIAL_SERVICE, false);
    }
}
