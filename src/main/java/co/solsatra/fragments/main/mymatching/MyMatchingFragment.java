/*
 * The five child pages are built once with this fragment and handed out by position. Loading is
 * driven from here for pages 0 and 3 only: refreshPage runs on every page change and once after
 * the first layout. It calls refreshIfNotLoaded on the matching child found among the attached
 * fragments. setRefreshOnResume is static and forwards to static setters of the invited and
 * finished pages, so it needs no instance of this fragment.
 */
package co.solsatra.fragments.main.mymatching;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.solsatra.R;
import co.solsatra.cleanarch.feature.matching.my.favoriteMatchings.presentation.FavoriteMatchingsFragment;
import co.solsatra.cleanarch.feature.matching.my.joinedMatchings.presentation.JoinedMatchingsFragment;
import co.solsatra.cleanarch.feature.matching.my.matchingRequests.presentation.MatchingRequestsFragment;
import co.solsatra.databinding.FragmentMyMatchingBinding;

/**
 * The my-matchings tab: the invited, joined, liked and finished matchings and the requests to join in a
 * view pager. The invited and finished pages load when first shown, and setRefreshOnResume asks them
 * to load again when they resume; the joined and liked pages load with their view models.
 */
public class MyMatchingFragment extends Fragment {
    private FragmentMyMatchingBinding binding;

    /**
     * FragmentPagerAdapter calls getItem only when no fragment is attached yet under that
     * position's tag. After recreation, the restored instances may be used instead of these
     * fields.
     */
    private final InvitedMatchingFragment invitedFragment = new InvitedMatchingFragment();
    private final JoinedMatchingsFragment joinedFragment = new JoinedMatchingsFragment();
    private final FavoriteMatchingsFragment likedFragment = new FavoriteMatchingsFragment();
    private final FinishedMatchingFragment finishedFragment = FinishedMatchingFragment.newInstance();
    private final MatchingRequestsFragment requestsFragment = new MatchingRequestsFragment();

    public static void setRefreshOnResume(boolean refresh) {
        InvitedMatchingFragment.setRefreshOnResume(refresh);
        FinishedMatchingFragment.setRefreshOnResume(refresh);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyMatchingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed and the others
        // stay started, so a page's onResume runs when it becomes current.
        binding.myMatchingViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 4 falls to requestsFragment; getCount keeps positions in the range 0 to
                // 4.
                return position == 0 ? invitedFragment : position == 1 ? joinedFragment : position == 2 ? likedFragment : position == 3 ? finishedFragment : requestsFragment;
            }

            @Override
            public int getCount() {
                // Must match the number of branches in getItem and getPageTitle.
                return 5;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.my_dates_tab_invited : position == 1 ? R.string.my_dates_tab_joined : position == 2 ? R.string.my_dates_tab_liked : position == 3 ? R.string.my_dates_tab_finished : R.string.my_dates_tab_requests);
            }
        });
        binding.myMatchingViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshPage(position);
            }
        });
        // onPageSelected is not called for the page shown first. Posting defers this refresh until
        // the pager has added its fragments.
        binding.myMatchingViewPager.post(() -> refreshPage(binding.myMatchingViewPager.getCurrentItem()));
    }

    private void refreshPage(int position) {
        // Looks through the attached children rather than the fields, since after recreation the
        // attached instances may not be the fields.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            // Pages 1, 2 and 4 are not refreshed from here.
            if (position == 0 && fragment instanceof InvitedMatchingFragment) ((InvitedMatchingFragment) fragment).refreshIfNotLoaded();
            else if (position == 3 && fragment instanceof FinishedMatchingFragment) ((FinishedMatchingFragment) fragment).refreshIfNotLoaded();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is gone keeps the fragment from holding a dead view
        // tree. binding stays null until the next onCreateView.
        binding = null;
    }
}
