/*
 * Shows a toolbar and a three-tab pager of chat lists, with badges fed by two activity-scoped view
 * models. onCreate fetches the view models, onCreateView inflates the binding, and onViewCreated,
 * which needs both, wires the toolbar menu, the notification icon, the pager adapter, the tab
 * listener and mediator, and the LiveData observers. The tabFragments array fixes tab order and
 * serves only as identity markers; the pager builds fresh page instances, which live in the child
 * fragment manager where findTabFragment looks them up. Badge updates reach the tab and the
 * notification circle through updateTabBadges.
 */
package co.solsatra.fragments.main.chats;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import viewmodels.UnreadCountViewModel;
import viewmodels.TabBadgesViewModel;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.UnreadBadges;
import co.solsatra.utils.ViewPager2Tools;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;

import databinding.FragmentChatsBinding;

import navigation.NavigationRouter;

import co.solsatra.fragments.main.chat.ContactUsersFragment;
import co.solsatra.fragments.main.chat.ConversationsFragment;
import co.solsatra.fragments.main.chat.UserLikedFragment;

public class ChatsFragment extends Fragment implements Toolbar.OnMenuItemClickListener {

    private FragmentChatsBinding binding;
    private TabBadgesViewModel badgesViewModel;
    private UnreadCountViewModel unreadViewModel;
    private LinearLayout notificationCircle;
    private TextView notificationCountText;

    /**
     * These three instances are never shown; tabFragments holds them so configureTab,
     * createFragment and updateTabBadges can tell positions apart by reference, and reordering the
     * array reorders the tabs.
     */
    private final ConversationsFragment conversationsFragment = new ConversationsFragment();
    private final UserLikedFragment userLikedFragment = new UserLikedFragment();
    private final ContactUsersFragment contactsFragment = new ContactUsersFragment();

    private final Fragment[] tabFragments = new Fragment[]{
            conversationsFragment,
            userLikedFragment,
            contactsFragment
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the hosting activity
        badgesViewModel = new ViewModelProvider(requireActivity()).get(TabBadgesViewModel.class);
        unreadViewModel = new ViewModelProvider(requireActivity()).get(UnreadCountViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentChatsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Returns true for the two handled ids so the toolbar stops there, even when navigation is
     * skipped because the fragment is detached; unlike the icon click, this path does not call
     * onNotificationsOpened.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_faq) {
            BaseActivity.openFaq(this.getContext(), "conversations");
            return true;
        } else if (id == R.id.action_notifications) {
            if(getActivity() != null) {
                NavigationRouter.findNavController(getActivity(), R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_notifications);
            }
            return true;
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setOnMenuItemClickListener(this);

        DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();
        // The division gives the screen height in density-independent pixels: 1600 px at density
        // 3.0 is about 533, so the toolbar's scroll flags are set to 21, while 1920 px at 3.0 is
        // 640 and keeps its flags. The cast requires the toolbar to sit in an AppBarLayout.
        float yInches = displayMetrics.heightPixels / displayMetrics.density;
        if (yInches <= 600) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.toolbar.getLayoutParams();
            params.setScrollFlags(21);
        }

        Menu menu = binding.toolbar.getMenu();
        final MenuItem notificationItem = menu.findItem(R.id.action_notifications);

        // Without an action view the circle and text fields stay null, and showNotificationCount
        // then does nothing.
        View actionView = notificationItem.getActionView();
        if (actionView != null) {
            RelativeLayout notificationRoot = actionView.findViewById(R.id.actionbar_notification_root);
            notificationCircle = actionView.findViewById(R.id.actionbar_notification_unread_circle);
            notificationCountText = actionView.findViewById(R.id.actionbar_notification_unread_messages_count);

            notificationRoot.setOnClickListener(this::onNotificationIconClick);

            // Shows the cached count at once instead of waiting for the observer set up at the end
            // of this method.
            if (badgesViewModel.getUnreadBadges().getValue() != null) {
                showNotificationCount(((UnreadBadges) badgesViewModel.getUnreadBadges().getValue()).getNotificationCount());
            }
        }

        ChatsPagerAdapter pagerAdapter = new ChatsPagerAdapter(this);

        ViewPager2Tools.INSTANCE.reduceDragSensitivity(binding.viewPager, 2);

        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tells the newly selected tab it is visible so it can refresh; a page the pager
                // has not made yet is told when createFragment makes it.
                showTab(findTabFragment(tabFragments[position].getClass()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        new TabLayoutMediator(binding.tabLayout, binding.viewPager, this::configureTab).attach();

        observeViewModels();
    }

    private static void showTab(Fragment shown) {
        if(shown instanceof ConversationsFragment) {
            ((ConversationsFragment) shown).onTabShown();
        } else if(shown instanceof UserLikedFragment) {
            ((UserLikedFragment) shown).onTabShown();
        } else if(shown instanceof ContactUsersFragment) {
            ((ContactUsersFragment) shown).onTabShown();
        }
    }

    /**
     * Returns the first child of the given class in the child fragment manager's order, or null
     * when the pager has not created that page yet; showTab ignores null because instanceof is
     * false for it.
     */
    private Fragment findTabFragment(Class<?> type) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop with the view and receive the
     * latest value again when a new view is created.
     */
    private void observeViewModels() {
        badgesViewModel.getUnreadBadges().observe(getViewLifecycleOwner(), this::updateTabBadges);
        unreadViewModel.getUnreadCount().observe(getViewLifecycleOwner(), ChatsFragment::consumeUnreadCount);
    }

    private static void consumeUnreadCount(Integer count) {
        count.intValue();
    }

    /**
     * Does nothing until the action view's widgets are found; runOnUiThread runs the update at
     * once when already on the UI thread, and requireActivity throws if the fragment is detached.
     */
    private void showNotificationCount(int count) {
        if (notificationCircle != null && notificationCountText != null) {
            requireActivity().runOnUiThread(() -> updateNotificationBadge(count));
        }
    }

    /**
     * The conversations tab index comes from the array by reference, 0 here; a positive
     * conversation count adds a badge with no number set, and zero or less removes it.
     */
    private void updateTabBadges(UnreadBadges badges) {
        int conversationsIndex = Arrays.asList(tabFragments).indexOf(conversationsFragment);

        TabLayout.Tab tab = binding.tabLayout.getTabAt(conversationsIndex);

        if (tab != null) {
            if (badges.getConversationCount() > 0) {
                tab.getOrCreateBadge();
            } else {
                tab.removeBadge();
            }
        }

        showNotificationCount(badges.getNotificationCount());
    }

    /**
     * Navigates only while attached but always reports the opening to the view model.
     */
    private void onNotificationIconClick(View view) {
        if(getActivity() != null) {
            NavigationRouter.findNavController(getActivity(), R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_notifications);
        }
        badgesViewModel.onNotificationsOpened();
    }

    /**
     * Called by the mediator once per position; the label is chosen by which marker sits at that
     * position.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        Fragment fragment = tabFragments[position];

        if (fragment == conversationsFragment) {
            tab.setText(getResources().getString(R.string.chats_tab_conversations));
        } else if (fragment == userLikedFragment) {
            tab.setText(getResources().getString(R.string.chats_tab_user_liked));
        } else if (fragment == contactsFragment) {
            tab.setText(getResources().getString(R.string.chats_tab_contact_users));
        }
    }

    /**
     * Zero hides the circle but leaves the old text; 5 shows "5", while 100 or 250 show "99+".
     */
    private void updateNotificationBadge(int count) {
        if (count == 0) {
            notificationCircle.setVisibility(View.GONE);
        } else {
            notificationCircle.setVisibility(View.VISIBLE);
            String text = count >= 100 ? "99+" : String.valueOf(count);
            notificationCountText.setText(text);
        }
    }

    /**
     * Creates a new fragment for each page, of the kind held at that position in tabFragments.
     */
    private class ChatsPagerAdapter extends FragmentStateAdapter {
        /**
         * Passing this fragment makes the pages its children, kept in getChildFragmentManager and
         * tied to its lifecycle, which is where findTabFragment searches.
         */
        public ChatsPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public int getItemCount() {
            return tabFragments.length;
        }

        @Override
        public Fragment createFragment(int position) {
            // Any position not holding the first two markers gets a ContactUsersFragment.
            Fragment fragment = tabFragments[position];
            Fragment page;
            if (fragment == conversationsFragment) {
                page = new ConversationsFragment();
            } else if (fragment == userLikedFragment) {
                page = new UserLikedFragment();
            } else {
                page = new ContactUsersFragment();
            }
            // The tab listener may have run before this page existed, so the current page is told
            // here, before the pager attaches it.
            if (position == binding.viewPager.getCurrentItem()) {
                showTab(page);
            }
            return page;
        }
    }
}
