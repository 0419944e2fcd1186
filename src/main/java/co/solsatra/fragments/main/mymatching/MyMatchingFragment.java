// Minimal: owned by part9
package co.solsatra.fragments.main.mymatching;

import androidx.fragment.app.Fragment;

/** The my-matchings tab; screens that change a matching ask it to reload when it shows again. */
public class MyMatchingFragment extends Fragment {

    private static boolean sRefreshOnResume;

    public static synchronized void setRefreshOnResume(boolean refreshOnResume) {
        sRefreshOnResume = refreshOnResume;
    }
}
