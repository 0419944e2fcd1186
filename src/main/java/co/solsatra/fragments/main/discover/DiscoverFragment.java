/*
 * Hosts a three-tab pager of user lists under a toolbar, with one fixed fragment instance per tab
 * held in tabFragments. The pager adapter, the tab titles, the badge updates and the tab listeners
 * all find tabs by position or by identity in that same array, so its order decides tab order
 * everywhere. A TabBadgesViewModel scoped to the activity feeds unread counts into tab badges and
 * is told when the visitors or likes tab is opened. A static flag set from elsewhere makes the
 * next onResume push reloads into the child tabs.
 */
package co.solsatra.fragments.main.discover;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import viewmodels.TabBadgesViewModel;

import co.solsatra.BaseActivity;
import co.solsatra.MainActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.UnreadBadges;
import co.solsatra.utils.ViewPager2Tools;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import common.Filterable;

import java.util.Arrays;

import databinding.FragmentDiscoverBinding;


/**
 * Acts as its own toolbar menu listener, which onViewCreated registers on the toolbar.
 */
public class DiscoverFragment extends Fragment implements Toolbar.OnMenuItemClickListener {
    private FragmentDiscoverBinding binding;
    private TabBadgesViewModel badgeViewModel;

    /**
     * These instances are created with the parent and reused, and the adapter hands out these
     * exact objects, so the identity comparisons (==) below match the shown tabs.
     */
    private final ProfileVisitorsFragment profileVisitorsFragment = new ProfileVisitorsFragment();
    private final UserLikesFragment userLikesFragment = new UserLikesFragment();
    private final DiscoverUsersFragment usersFragment = new DiscoverUsersFragment();

    /**
     * Order fixes tab positions: 0 is users, 1 is visitors, 2 is likes. Every position-based
     * lookup in this class indexes into this array.
     */
    private final Fragment[] tabFragments = {usersFragment, profileVisitorsFragment, userLikesFragment};

    /**
     * This handler only delays showing the top bar, and every tab switch clears its queue, so a
     * show queued by an earlier selection cannot fire late.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Set by screens that change the lists (an unlock, a purchase): every tab reloads on resume. */
    private static boolean sRefreshOnResume;

    /**
     * Writes are synchronized on the class, and onResume reads the flag and clears it.
     */
    public static synchronized void setRefreshOnResume(boolean refreshOnResume) {
        sRefreshOnResume = refreshOnResume;
    }

    private class DiscoverPagerAdapter extends FragmentStateAdapter {

        public DiscoverPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the held instance instead of building a new one, so a pager position maps
            // straight back to tabFragments.
            return tabFragments[position];
        }

        @Override
        public int getItemCount() {
            return tabFragments.length;
        }
    }

    private void updateTabBadges(UnreadBadges nb) {
        // indexOf finds the visitors tab by identity, which is 1 with the current order. getTabAt
        // returns null when the index is outside the tabs that exist, for example before the
        // mediator has created them, and the null check covers that case.
        TabLayout.Tab visitorsTab = binding.tabLayout.getTabAt(Arrays.asList(tabFragments).indexOf(profileVisitorsFragment));
        if (visitorsTab != null) {
            // Only whether the count is positive matters. Counts of 1 and 7 give the same badge,
            // because no number is set on it.
            if (nb.getProfileVisitorsCount() > 0) {
                visitorsTab.getOrCreateBadge();
            } else {
                visitorsTab.removeBadge();
            }
        }
        TabLayout.Tab likesTab = binding.tabLayout.getTabAt(Arrays.asList(tabFragments).indexOf(userLikesFragment));
        if (likesTab != null) {
            if (nb.getUserLikesCount() > 0) {
                likesTab.getOrCreateBadge();
            } else {
                likesTab.removeBadge();
            }
        }
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        // Titles are chosen by identity rather than by index, so reordering tabFragments keeps
        // each title on its fragment.
        if (tabFragments[position] == usersFragment) {
            tab.setText(getResources().getString(R.string.discover_users));
        } else if (tabFragments[position] == profileVisitorsFragment) {
            tab.setText(getResources().getString(R.string.discover_profile_visitors));
        } else if (tabFragments[position] == userLikesFragment) {
            tab.setText(getResources().getString(R.string.discover_user_likes));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so other screens in the same activity share
        // this badge state.
        badgeViewModel = new ViewModelProvider(requireActivity()).get(TabBadgesViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is used once per set. Clearing it before the reloads means a second resume does
        // nothing.
        if (sRefreshOnResume) {
            sRefreshOnResume = false;
            // The users tab gets the request through its own static flag rather than a direct
            // refresh call.
            DiscoverUsersFragment.setRefreshOnResume(true);
            // A direct refresh happens only for tabs whose view already exists.
            if (profileVisitorsFragment.getView() != null) profileVisitorsFragment.refresh();
            if (userLikesFragment.getView() != null) userLikesFragment.refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDiscoverBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_faq) {
            BaseActivity.openFaq(getContext(), "discover");
            return true;
        } else if (itemId == R.id.action_filter) {
            // The selected tab position indexes tabFragments, because tabs and pager pages share
            // the same order.
            final Fragment currentFragment = tabFragments[binding.tabLayout.getSelectedTabPosition()];
            if (currentFragment instanceof Filterable) {
                ((Filterable) currentFragment).showFilterDialog(getParentFragmentManager());
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setOnMenuItemClickListener(this);

        // on short screens let the toolbar scroll out of view with the content
        DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();
        // Converts pixels to dp. For example, 1280 px at density 2.0 is 640 dp, so the flags stay
        // unchanged, while 1200 px at density 2.0 is 600 dp and gets the new scroll flags.
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        if (dpHeight <= 600) {
            AppBarLayout.LayoutParams faqLayoutParams = (AppBarLayout.LayoutParams) binding.toolbar.getLayoutParams();
            faqLayoutParams.setScrollFlags(21);
        }

        final DiscoverPagerAdapter pagerAdapter = new DiscoverPagerAdapter(this);

        ViewPager2Tools.INSTANCE.reduceDragSensitivity(binding.viewPager, 2);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected scrolls that tab's list back to the
                // top.
                int position = tab.getPosition();
                if (tabFragments[position] == usersFragment) {
                    usersFragment.scrollToTop();
                } else if (tabFragments[position] == profileVisitorsFragment) {
                    profileVisitorsFragment.scrollToTop();
                } else if (tabFragments[position] == userLikesFragment) {
                    userLikesFragment.scrollToTop();
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Activity activity = getActivity();
                final Fragment fragment = tabFragments[tab.getPosition()];
                if (activity instanceof MainActivity) {
                    if (fragment instanceof DiscoverUsersFragment) {
                        // Clearing the queue first leaves at most one delayed show pending. During
                        // the 100 ms delay, switching to another tab cancels the show before the
                        // bar appears.
                        mainHandler.removeCallbacksAndMessages(null);
                        mainHandler.postDelayed(() -> setMainBarVisible(activity), 100);
                    } else if (fragment instanceof ProfileVisitorsFragment) {
                        // Clearing the queue here stops a show queued by an earlier users-tab
                        // selection from bringing the bar back after it is hidden.
                        mainHandler.removeCallbacksAndMessages(null);
                        ((MainActivity) activity).setTopBarVisible(false);
                        badgeViewModel.onProfileVisitorsTabSelected();
                    } else if (fragment instanceof UserLikesFragment) {
                        mainHandler.removeCallbacksAndMessages(null);
                        ((MainActivity) activity).setTopBarVisible(false);
                        badgeViewModel.onUserLikesTabSelected();
                    }
                }
                // The filter item is visible only for the users tab, both in this toolbar and in
                // the activity's own filter control.
                binding.toolbar.getMenu().findItem(R.id.action_filter).setVisible(fragment instanceof DiscoverUsersFragment);
                if (activity instanceof MainActivity) ((MainActivity) activity).setExploreFilterVisible(fragment instanceof DiscoverUsersFragment);
            }

            private static void setMainBarVisible(Activity activity) {
                ((MainActivity) activity).setTopBarVisible(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // attach builds one tab per adapter item and names each tab through setTabTitle.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> setTabTitle(tab, position)).attach();
        // Badges are observed after the tabs exist, so updateTabBadges can find them.
        observeBadges();
    }

    private void observeBadges() {
        // Observation is tied to the view lifecycle, so updates stop when the view is destroyed
        // and start again with the next view.
        badgeViewModel.getUnreadBadges().observe(getViewLifecycleOwner(), nb -> updateTabBadges(nb));
    }
}
