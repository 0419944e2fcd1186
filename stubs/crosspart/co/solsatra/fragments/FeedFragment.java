// Minimal: owned by part7. Stands in for the committed src/main/java/co/solsatra/fragments/FeedFragment.java
// while it is out of the build; delete this file when it comes in.
package co.solsatra.fragments;

import androidx.fragment.app.Fragment;

public class FeedFragment extends Fragment {
    public static boolean sRefreshOnResume = false;

    public static void setRefreshOnResume(boolean refresh) {
        sRefreshOnResume = refresh;
    }
}
