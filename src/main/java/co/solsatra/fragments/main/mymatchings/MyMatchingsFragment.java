/*
 * Hosts a four-tab pager of matching lists, in the order invites, joined, liked, finished, under a
 * toolbar with FAQ, sort and filter actions. Tab titles, badges, menu actions and reselection all
 * resolve through tabFragments by position or identity, so the array must hold the very instances
 * the pager shows. On recreation, adoptRestoredTabs swaps in the child fragments the framework
 * restored before any view or adapter exists. A shared TabBadgesViewModel drives badges on the
 * invites and liked tabs and is told when either opens, while sort and filter are forwarded to the
 * selected tab through Sortable and Filterable.
 */
package co.solsatra.fragments.main.mymatchings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import matchingtabs.FinishedMatchingsFragment;
import matchingtabs.JoinedMatchingsFragment;
import matchingtabs.LikedMatchingsFragment;

import viewmodels.TabBadgesViewModel;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.UnreadBadges;
import co.solsatra.utils.ViewPager2Tools;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import common.Filterable;
import common.ScrollableToTop;
import common.Sortable;

import java.util.Arrays;

import databinding.FragmentMyMatchingsBinding;

public class MyMatchingsFragment extends Fragment implements Toolbar.OnMenuItemClickListener {
    private FragmentMyMatchingsBinding binding;
    private TabBadgesViewModel badgeViewModel;

    /**
     * These fields are not final, because adoptRestoredTabs may replace them with restored
     * instances.
     */
    private FinishedMatchingsFragment finishedFragment = new FinishedMatchingsFragment();
    private InvitesFragment invitesFragment = new InvitesFragment();
    private JoinedMatchingsFragment joinedFragment = new JoinedMatchingsFragment();
    private LikedMatchingsFragment likedFragment = new LikedMatchingsFragment();

    /**
     * Order fixes tab positions 0 to 3. adoptRestoredTabs can overwrite the slots, but never
     * reorders them.
     */
    private final Fragment[] tabFragments = {invitesFragment, joinedFragment, likedFragment, finishedFragment};

    private class MyMatchingsPagerAdapter extends FragmentStateAdapter {

        public MyMatchingsPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance held in the slot, which after a restore is the restored
            // fragment itself.
            return tabFragments[position];
        }

        @Override
        public int getItemCount() {
            return tabFragments.length;
        }
    }

    private void updateTabBadges(UnreadBadges nb) {
        // indexOf finds tabs by identity, giving 0 for invites and 2 for liked with the current
        // order. A null tab means the tabs are not built yet.
        TabLayout.Tab invitesTab = binding.tabLayout.getTabAt(Arrays.asList(tabFragments).indexOf(invitesFragment));
        if (invitesTab != null) {
            if (nb.getInvitesCount() > 0) {
                invitesTab.getOrCreateBadge();
            } else {
                invitesTab.removeBadge();
            }
        }
        TabLayout.Tab likedTab = binding.tabLayout.getTabAt(Arrays.asList(tabFragments).indexOf(likedFragment));
        if (likedTab != null) {
            // Only whether the count is positive matters, because no number is set on the badge.
            if (nb.getMatchingLikesCount() > 0) {
                likedTab.getOrCreateBadge();
            } else {
                likedTab.removeBadge();
            }
        }
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        if (tabFragments[position] == invitesFragment) {
            // Titles are chosen by identity, so they follow their fragment if the array order
            // changes.
            tab.setText(getString(R.string.my_dates_tab_invited));
        } else if (tabFragments[position] == joinedFragment) {
            tab.setText(getString(R.string.my_dates_tab_joined));
        } else if (tabFragments[position] == likedFragment) {
            tab.setText(getString(R.string.my_dates_tab_liked));
        } else if (tabFragments[position] == finishedFragment) {
            tab.setText(getString(R.string.my_dates_tab_finished));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view and the adapter are created, so every later lookup in tabFragments
        // sees the restored instances.
        adoptRestoredTabs();
        badgeViewModel = new ViewModelProvider(requireActivity()).get(TabBadgesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyMatchingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_faq) {
            BaseActivity.openFaq(getContext(), "my_dates");
            return true;
        } else if (itemId == R.id.action_sort_by) {
            // The selected position indexes tabFragments. If the tab is not Sortable, nothing
            // opens, but the item still counts as handled.
            final Fragment currentFragment = tabFragments[binding.tabLayout.getSelectedTabPosition()];
            if (currentFragment instanceof Sortable) {
                ((Sortable)currentFragment).showSortDialog(getParentFragmentManager());
            }
            return true;
        } else if (itemId == R.id.action_filter) {
            final Fragment currentFragment = tabFragments[binding.tabLayout.getSelectedTabPosition()];
            if (currentFragment instanceof Filterable) {
                ((Filterable) currentFragment).showFilterDialog(getParentFragmentManager());
            }
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setOnMenuItemClickListener(this);
        ((MenuBuilder) binding.toolbar.getMenu()).setOptionalIconsVisible(true);

        // on short screens let the toolbar scroll out of view with the content
        DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();
        // Converts pixels to dp. For example, 1200 px at density 2.0 is 600 dp, which gets the new
        // scroll flags, while 1280 px at 2.0 is 640 dp and keeps the existing flags.
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        if (dpHeight <= 600) {
            AppBarLayout.LayoutParams faqLayoutParams = (AppBarLayout.LayoutParams) binding.toolbar.getLayoutParams();
            faqLayoutParams.setScrollFlags(21);
        }

        final MyMatchingsPagerAdapter pagerAdapter = new MyMatchingsPagerAdapter(this);

        ViewPager2Tools.INSTANCE.reduceDragSensitivity(binding.viewPager, 2);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Any tab implementing ScrollableToTop is scrolled. The tab is found by type
                // rather than by identity.
                if (tabFragments[position] instanceof ScrollableToTop) {
                    ((ScrollableToTop) tabFragments[position]).scrollToTop();
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final Fragment fragment = tabFragments[tab.getPosition()];
                // Only the invites and liked tabs report their selection. The joined and finished
                // tabs have no badge and send nothing.
                if (fragment instanceof InvitesFragment) {
                    badgeViewModel.onInvitesTabSelected();
                } else if (fragment instanceof LikedMatchingsFragment) {
                    badgeViewModel.onMatchingLikesTabSelected();
                }
                // The filter item is hidden only for the joined tab. A visible tab that is not
                // Filterable ignores the click.
                binding.toolbar.getMenu().findItem(R.id.action_filter).setVisible(!(fragment instanceof JoinedMatchingsFragment));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // attach builds one tab per adapter item and names each tab through setTabTitle.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> setTabTitle(tab, position)).attach();
        // Started after the tabs exist, so updateTabBadges can find them, and tied to the view
        // lifecycle.
        observeBadges();
    }

    private void adoptRestoredTabs() {
        // Restored child fragments replace the held instances so lookups reach the shown tabs.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            for (int i = 0; i < tabFragments.length; i++) {
                // Slots are matched by exact class, not by instanceof. For example, after
                // recreation a restored InvitesFragment replaces slot 0, and the freshly
                // constructed one is no longer referenced from the array.
                if (tabFragments[i].getClass() == restored.getClass()) {
                    tabFragments[i] = restored;
                }
            }
            // The named fields are replaced too, because badge and title code compares against
            // them by identity.
            if (restored instanceof InvitesFragment) {
                invitesFragment = (InvitesFragment) restored;
            } else if (restored instanceof JoinedMatchingsFragment) {
                joinedFragment = (JoinedMatchingsFragment) restored;
            } else if (restored instanceof LikedMatchingsFragment) {
                likedFragment = (LikedMatchingsFragment) restored;
            } else if (restored instanceof FinishedMatchingsFragment) {
                finishedFragment = (FinishedMatchingsFragment) restored;
            }
        }
    }

    private void observeBadges() {
        // Each badge update re-resolves the tabs, so it also works after the pager rebuilds them.
        badgeViewModel.getUnreadBadges().observe(getViewLifecycleOwner(), nb -> updateTabBadges(nb));
    }
}
