/*
 * A single Robolectric test run by hand rather than as part of the suite. It starts the server
 * before anything else so the launched app can reach it. With the property set, it signs in before
 * the launch so the launcher finds a stored session. The server is stopped in a finally block.
 */
package co.solsatra;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The README's start command (not part of the test run): starts the backend stand-in on loopback,
 * starts the app from its launcher under Robolectric, prints what the screen shows and writes a
 * screenshot to target/start.png. With -Dstart.login=true it first registers an account with the
 * stand-in and starts logged in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = AppLauncher.startServer();
        try {
            if (Boolean.getBoolean("start.login")) {
                // The account is registered before launch so the launcher already sees a stored
                // session.
                AppLauncher.registerAndStoreSession("Demo", "demo@example.org", "demo1234");
            }
            Activity shown = AppLauncher.launch(5000);
            // The condition never holds, so this call only waits out the 1500 ms for the screen to
            // settle.
            AppLauncher.idleUntil(() -> false, 1500);
            List<String> texts = new ArrayList<>();
            AppLauncher.collectTexts(shown.getWindow().getDecorView(), texts);
            System.out.println("Screen: " + shown.getClass().getName());
            for (String text : texts) System.out.println("  " + text);
            AppLauncher.screenshot(shown, "target/start.png");
            System.out.println("Screenshot: target/start.png");
        } finally {
            // Stopping in finally frees the server even when the launch or the screenshot fails.
            server.stop();
        }
    }
}
