// Minimal: owned by part6
package co.solsatra.fragments.main.profile;

import androidx.fragment.app.Fragment;

/** The profile tab; screens that change the profile ask it to reload when it shows again. */
public class MyProfileFragment extends Fragment {

    private static boolean sRefreshOnResume;

    public static synchronized void setRefreshOnResume(boolean refreshOnResume) {
        sRefreshOnResume = refreshOnResume;
    }
}
