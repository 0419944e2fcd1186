package co.solsatra;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Repository;
import co.solsatra.endpoint.objects.Session;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J20-J24: discover, profiles, visitors and likes, favourites, blocked users, from the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    private static final double LAT = 52.52, LNG = 13.40;
    private static StandInServer server;
    private static int accounts;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppLauncher.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void forgetSession() {
        AppLauncher.clearSession();
    }

    /** Another user of the stand-in, near or far, of the given gender and age. */
    private static Store.User other(String name, String gender, int age, double km) {
        new EndpointConnector().userRegister(name, name.toLowerCase() + (++accounts) + "@example.org", "secret12");
        Store.User u = server.store().userByEmail(name.toLowerCase() + accounts + "@example.org");
        u.gender = gender;
        u.birthday = System.currentTimeMillis() - (long) ((age + 0.5) * 365.25 * 24 * 3600 * 1000);
        u.lat = LAT + km / 111.0;
        u.lng = LNG;
        return u;
    }

    /** Registers the signed-in user at the test's point and returns the stand-in's record. */
    private static Store.User me(String name) {
        Session session = AppLauncher.registerAndStoreSession(name, name.toLowerCase() + (++accounts) + "@example.org", "secret12");
        Store.User me = server.store().user(session.getUser().getId());
        me.gender = "male";
        me.birthday = 0L;
        me.lat = LAT;
        me.lng = LNG;
        Location location = new Location("test");
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        Repository.setLocation(RuntimeEnvironment.getApplication(), location);
        return me;
    }

    /** The discover filter and radius as the app stores them. */
    private static void storeFilter(String filterJson, int radiusKm) {
        RuntimeEnvironment.getApplication().getSharedPreferences("base_activity", Context.MODE_PRIVATE).edit()
                .putString("userExploreFilter", filterJson).putInt("selectedRadius", radiusKm).commit();
    }

    private static Activity openDiscover() {
        Activity main = AppLauncher.launch(3000);
        assertTrue(main instanceof MainActivity);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_discover);
        return main;
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        AppLauncher.collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The shown list row (a card) that holds the given name. */
    private static View row(View view, int listId, String name) {
        if (view.getId() == listId && view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> t = new ArrayList<>();
                AppLauncher.collectTexts(list.getChildAt(i), t);
                if (t.contains(name)) return list.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), listId, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void j20DiscoverListsNearbyUsersByFilterAndLikesAndUnlikesOne() {
        Store.User ada = other("Ada", "female", 30, 2);
        other("Bea", "female", 50, 3);
        other("Bob", "male", 30, 2);
        other("Fay", "female", 30, 40);
        Store.User me = me("Max");
        storeFilter("{\"genderFilter\":\"female\",\"ageFilterMin\":25,\"ageFilterMax\":40}", 10);

        Activity main = openDiscover();

        assertTrue(AppLauncher.idleUntil(() -> texts(main).contains("Ada"), 5000));
        List<String> shown = texts(main);
        assertFalse(shown.contains("Bea"));
        assertFalse(shown.contains("Bob"));
        assertFalse(shown.contains("Fay"));

        View star = row(main.getWindow().getDecorView(), R.id.discover_users_recycler_view, "Ada").findViewById(R.id.button_user_action);
        star.performClick();
        assertTrue(AppLauncher.idleUntil(() -> me.likes.containsKey(ada.id), 5000));
        star.performClick();
        assertTrue(AppLauncher.idleUntil(() -> !me.likes.containsKey(ada.id), 5000));
    }
}
