// Minimal: owned by part7
package co.solsatra.fragments.main.nearbymatchings;

import androidx.fragment.app.Fragment;

public class NearbyMatchingFragment extends Fragment {
    public static boolean sRefreshOnResume = false;

    public static void setRefreshOnResume(boolean refresh) {
        sRefreshOnResume = refresh;
    }
}
