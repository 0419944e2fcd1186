// Minimal stand-in (part6) for the committed src/main/java/co/solsatra/fragments/PlaceFragment.java
// while it is out of the build (part7 brings it in); the city screens (chooseCity/) ask it to
// reload on its next resume. Only what they call; delete this file when the real one comes in.
package co.solsatra.fragments;

import androidx.fragment.app.Fragment;

public class PlaceFragment extends Fragment {
    static boolean sRefreshOnResume = false;

    public static synchronized void setRefreshOnResume(boolean refresh) {
        sRefreshOnResume = refresh;
    }
}
