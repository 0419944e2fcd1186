/*
 * Hosts a three-page ViewPager of chat lists (conversations, liked users, contact users) and
 * routes refresh, load and scroll requests to the child page that is current. The inner
 * PagerAdapter creates each child lazily and caches it in a field of this fragment, so
 * onPageSelected, refresh, refreshOnBottomItemTapped and scrollToTop all reach the same instances.
 * Other classes queue work through two static fields. setRefreshOnResume and setCurrentTapPosition
 * record a request, and onCreateView or onResume act on it and reset it so it runs once. A queued
 * page switch is followed by refresh() so the newly shown page reloads.
 */
package co.solsatra.fragments.main.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.solsatra.MainActivity;
import co.solsatra.R;

import com.google.android.material.tabs.TabLayout;

public class ChatsFragment extends Fragment implements TabLayout.OnTabSelectedListener{

    public static final String TAG = ChatsFragment.class.getSimpleName();

    /**
     * Page indices 0 to 2 serve as positions for the adapter, the pager and the static tab
     * request, so TAB_BAR_COUNT must stay equal to the number of indices.
     */
    public static final int TAB_BAR_COUNT = 3;
    public static final int TAB_BAR_CONVERSATIONS = 0;
    public static final int TAB_BAR_USER_LIKED = 1;
    public static final int TAB_BAR_CONTACT_USERS = 2;

    /**
     * Pending reload request; the next onResume resets it to false and then refreshes the current
     * page.
     */
    public static boolean sRefreshOnResume;
    /**
     * Pending page to switch to, or -1 for none; set through setCurrentTapPosition and set back to
     * -1 by onCreateView or onResume once they have switched.
     */
    private static int CHANGE_TAB_BAR_POSITION = -1;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;

    /**
     * Cached children stay null until the adapter's getItem first builds them; every caller here
     * checks for null before using one.
     */
    private ConversationsFragment mConversationsFragment;
    private UserLikedFragment mUserLikedFragment;
    private ContactUsersFragment mContactUsersFragment;

    /**
     * Last page reported by onPageSelected; it starts at 0, which matches the pager's first page.
     */
    private int mCurrentTapPosition = 0;
    private final int mPreviousTapPosition = -1;


    public ChatsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * You can call this method from other classes when you know that the chats need an update
     * @param refreshOnResume refreshOnResume
     */
    public static void setRefreshOnResume(boolean refreshOnResume) {
        // Writes lock on the class object, the same lock that setCurrentTapPosition uses.
        synchronized (ChatsFragment.class) {
            sRefreshOnResume = refreshOnResume;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "ChatsFragment onResume");
        // The flag is reset before refresh() so that one request causes only one reload.
        if (sRefreshOnResume) {
            sRefreshOnResume = false;
            Log.d(TAG, "ChatsFragment onResume call refresh because sRefreshOnResume = true");
            refresh();
        }
        // The switch waits until the target child has been cached by the adapter; until then the
        // request stays pending. For example, a request for page 2 made before the contact-users
        // child exists leaves CHANGE_TAB_BAR_POSITION at 2 for a later onResume or onCreateView.
        if (CHANGE_TAB_BAR_POSITION != -1 && isFragmentInitialized(CHANGE_TAB_BAR_POSITION)) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(CHANGE_TAB_BAR_POSITION);
                CHANGE_TAB_BAR_POSITION = -1;
                Log.d(TAG, "ChatsFragment onResume call refresh because CHANGE_TAB_BAR_POSITION > 0");
                refresh();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chats, container, false);
        mViewPager = view.findViewById(R.id.chats_view_pager);
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        // With only three pages, an offscreen limit of three keeps every other page retained, so
        // children are not destroyed while swiping and the cached fields keep pointing at live
        // pages.
        mViewPager.setOffscreenPageLimit(TAB_BAR_COUNT);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "ChatsFragment onPageSelected() -> position: " + position);
                mCurrentTapPosition = position;
                if (position == TAB_BAR_CONVERSATIONS) {
                    if (mConversationsFragment == null) {
                        mConversationsFragment = (ConversationsFragment) mPagerAdapter.getItem(position);
                    }
                    mConversationsFragment.refreshIfNotLoaded();
                }
                if (position == TAB_BAR_USER_LIKED) {
                    if (mUserLikedFragment == null) {
                        mUserLikedFragment = (UserLikedFragment) mPagerAdapter.getItem(position);
                    }
                    mUserLikedFragment.refreshIfNotLoaded();
                }
                if (position == TAB_BAR_CONTACT_USERS) {
                    if (mContactUsersFragment == null) {
                        mContactUsersFragment = (ContactUsersFragment) mPagerAdapter.getItem(position);
                    }
                    mContactUsersFragment.refreshIfNotLoaded();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Here a pending tab request is applied as soon as the pager exists, without waiting for
        // the child to be cached, and the current page is then refreshed.
        if (CHANGE_TAB_BAR_POSITION != -1) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(CHANGE_TAB_BAR_POSITION);
                CHANGE_TAB_BAR_POSITION = -1;
                refresh();
            }
        }

        return view;
    }

    /**
     * Get current position of tab bar, TAB_BAR_CONVERSATIONS, TAB_BAR_USER_LIKED, TAB_BAR_CONTACT_USERS
     *
     * @return current position of tab bar, TAB_BAR_CONVERSATIONS, TAB_BAR_USER_LIKED, TAB_BAR_CONTACT_USERS
     */
    public int getCurrentTapPosition() {
        return mCurrentTapPosition;
    }

    /**
     * Use this method to change tab bar.
     *
     * @param changeTabBarPosition TAB_BAR_CONVERSATIONS, TAB_BAR_USER_LIKED, TAB_BAR_CONTACT_USERS
     */
    public static void setCurrentTapPosition(int changeTabBarPosition) {
        synchronized (ChatsFragment.class) {
            CHANGE_TAB_BAR_POSITION = changeTabBarPosition;
        }
    }

    /**
     * Refresh current pager fragment data
     */
    public void refresh() {
        // Only the child on the current page is reloaded, and a child not yet created is skipped.
        // onCreateView must have run first, because mViewPager is used without a null check.
        if (mViewPager.getCurrentItem() == TAB_BAR_CONVERSATIONS) {
            if (mConversationsFragment != null) {
                mConversationsFragment.refresh();
            }
        }
        if (mViewPager.getCurrentItem() == TAB_BAR_USER_LIKED) {
            if (mUserLikedFragment != null) {
                mUserLikedFragment.refresh();
            }
        }
        if (mViewPager.getCurrentItem() == TAB_BAR_CONTACT_USERS) {
            if (mContactUsersFragment != null) {
                mContactUsersFragment.refresh();
            }
        }
    }

    /**
     * Check if fragment is initialized
     * @param position position of tab bar
     * @return is initialized
     */
    private boolean isFragmentInitialized(int position){
        // Returns false both for a position outside 0 to 2 and for a child that has not been
        // created yet.
        boolean isInitialized = false;
        if (position == TAB_BAR_CONVERSATIONS) {
            isInitialized = mConversationsFragment != null;
        }
        if (position == TAB_BAR_USER_LIKED) {
            isInitialized = mUserLikedFragment != null;
        }
        if (position == TAB_BAR_CONTACT_USERS) {
            isInitialized = mContactUsersFragment != null;
        }
        return isInitialized;
    }

    /**
     * This is the ViewPager Pager Adapter to set fragments
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the cached child for the position and creates it on first request, so repeated
         * calls give the same instance. Positions outside 0 to 2 return null.
         */
        @Override
        public Fragment getItem(int position) {
            Log.d(TAG,"ChatsFragment getItem for position: " + position);
            if (position == TAB_BAR_CONVERSATIONS) {
                if (mConversationsFragment == null) {
                    mConversationsFragment = new ConversationsFragment();
                }
                Log.d(TAG,"ChatsFragment getItem return: " + mConversationsFragment);
                return mConversationsFragment;
            }
            if (position == TAB_BAR_USER_LIKED) {
                if (mUserLikedFragment == null) {
                    mUserLikedFragment = new UserLikedFragment();
                }
                Log.d(TAG,"ChatsFragment getItem return: " + mUserLikedFragment);
                return mUserLikedFragment;
            }
            if (position == TAB_BAR_CONTACT_USERS) {
                if (mContactUsersFragment == null) {
                    mContactUsersFragment = new ContactUsersFragment();
                }
                Log.d(TAG,"ChatsFragment getItem return: " + mContactUsersFragment);
                return mContactUsersFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return TAB_BAR_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            final FragmentActivity activity = ChatsFragment.this.getActivity();
            // Titles are read from resources only while this fragment is attached to an activity.
            // Otherwise, or for an unknown position, an empty title is returned.
            if (ChatsFragment.this.isAdded() && activity != null) {
                if (position == TAB_BAR_CONVERSATIONS) {
                    return getResources().getString(R.string.chats_tab_conversations);
                }
                if (position == TAB_BAR_USER_LIKED) {
                    return getResources().getString(R.string.chats_tab_user_liked);
                }
                if (position == TAB_BAR_CONTACT_USERS) {
                    return getResources().getString(R.string.chats_tab_contact_users);
                }
            }
            return "";
        }
    }

    /**
     * Refresh current pager fragment if not loaded when bottom item is tapped
     */
    public void refreshOnBottomItemTapped() {

        Log.d(TAG, "ChatsFragment refreshOnBottomItemTapped");
        // Like refresh(), but it loads the current page only when that page is empty, and it skips
        // the pages entirely before the pager exists.
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() == TAB_BAR_CONVERSATIONS) {
                if (mConversationsFragment != null) {
                    mConversationsFragment.refreshIfNotLoaded();
                }
            }
            if (mViewPager.getCurrentItem() == TAB_BAR_USER_LIKED) {
                if (mUserLikedFragment != null) {
                    mUserLikedFragment.refreshIfNotLoaded();
                }
            }
            if (mViewPager.getCurrentItem() == TAB_BAR_CONTACT_USERS) {
                if (mContactUsersFragment != null) {
                    mContactUsersFragment.refreshIfNotLoaded();
                }
            }
        }
        // The badge reload runs even when the pager is missing. The cast requires the host
        // activity to be a MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.reloadUserUpdateBadges();
        }
    }

    /**
     * Scroll to top current fragment
     */
    public void scrollToTop() {
        // Every cached child that reports itself visible is scrolled; the checks do not stop at
        // the first match.
        if (mConversationsFragment != null && mConversationsFragment.isVisible()) {
            mConversationsFragment.scrollToTop();
        }
        if (mContactUsersFragment != null && mContactUsersFragment.isVisible()) {
            mContactUsersFragment.scrollToTop();
        }
        if (mUserLikedFragment != null && mUserLikedFragment.isVisible()) {
            mUserLikedFragment.scrollToTop();
        }
    }

    public void refreshOnNotification() {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) { }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the tab that is already selected scrolls the visible page back to the top.
        scrollToTop();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }
}
