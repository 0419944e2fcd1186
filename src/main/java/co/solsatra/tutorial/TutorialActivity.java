/*
 * Runs a four-page, full-screen tutorial in a ViewPager, with a TabLayout row of dots that stays
 * in step with the pager in both directions. The inner PagerAdapter creates each TutorialFragment
 * on first request and caches it in a field. The page-change listener reads those same fields to
 * cross-fade the pictures of adjacent pages while the user swipes. Selecting a dot scrolls the
 * pager to that page, and swiping selects the matching dot. One button opens the FAQs for the
 * welcome section and the other simply finishes the activity.
 */
package co.solsatra.tutorial;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.fragments.TutorialFragment;

import com.google.android.material.tabs.TabLayout;

public class TutorialActivity extends BaseActivity {

    /**
     * Sets the number of dots, the adapter's page count and the offscreen limit. getItem and the
     * tab listener only handle positions 0 to 3, so raising this alone would make getItem return
     * null for the new pages.
     */
    public int BOTTOM_BAR_COUNT = 4;

    /**
     * Page identifiers passed to TutorialFragment.newInstance, one for each pager position 0 to 3.
     */
    public static final int TUTORIAL_HI = 0;
    public static final int TUTORIAL_MATCH = 1;
    public static final int TUTORIAL_LOCATIONS = 2;
    public static final int TUTORIAL_CHAT = 3;

    TabLayout mTabLayout;
    ViewPager mWelcomeViewPager;
    PagerAdapter mPagerAdapter;

    Button mFaqButton;
    Button mskipButton;

    /**
     * Filled lazily by getItem and read by the scroll listener; each stays null until the pager
     * first asks for its page, which is why the listener null-checks them.
     */
    TutorialFragment mHiTutorialFragment;
    TutorialFragment mMatchTutorialFragment;
    TutorialFragment mLocationTutorialFragment;
    TutorialFragment mChatTutorialFragment;

    /**
     * Records the page last reported by onPageSelected.
     */
    int mCurrentTapPosition = 0;


    /**
     * Maps pager positions to the cached fragments, so the pager and the fade code always refer to
     * the same instances.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            switch (position) {

                case 0:

                    // Created only on first request; later calls return the cached instance.
                    if (mHiTutorialFragment == null) {
                        mHiTutorialFragment = new TutorialFragment().newInstance(TUTORIAL_HI);

                    }

                    fragment = mHiTutorialFragment;

                    break;

                case 1:

                    if (mMatchTutorialFragment == null) {
                        mMatchTutorialFragment = new TutorialFragment().newInstance(TUTORIAL_MATCH);

                    }

                    fragment = mMatchTutorialFragment;

                    break;


                case 2:

                    if (mLocationTutorialFragment == null) {
                        mLocationTutorialFragment = new TutorialFragment().newInstance(TUTORIAL_LOCATIONS);

                    }

                    fragment = mLocationTutorialFragment;

                    break;


                case 3:

                    if (mChatTutorialFragment == null) {
                        mChatTutorialFragment = new TutorialFragment().newInstance(TUTORIAL_CHAT);

                    }

                    fragment = mChatTutorialFragment;

                    break;

            }


            // A position outside 0 to 3 would return null; getCount keeps the pager inside that
            // range.
            return fragment;
        }

        @Override
        public int getCount() {
            return BOTTOM_BAR_COUNT;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features have to be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
            getSupportActionBar().setTitle("");
        }

        mTabLayout = (TabLayout) findViewById(R.id.tutorial_tabDots);
        mFaqButton = (Button) findViewById(R.id.tutorial_faq_button);
        mskipButton = (Button) findViewById(R.id.tutorial_skip_button);

        // Adds one dot per page, so the tab at index i stands for page i.
        for (int i = 0; i < BOTTOM_BAR_COUNT; i++) {

            mTabLayout.addTab(mTabLayout.newTab());
        }

        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mWelcomeViewPager = (ViewPager) findViewById(R.id.tutorial_pager);
        // With the limit equal to the page count, every page stays retained once created instead
        // of being destroyed as the user swipes.
        mWelcomeViewPager.setOffscreenPageLimit(BOTTOM_BAR_COUNT);
        mWelcomeViewPager.setAdapter(mPagerAdapter);
        mWelcomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Cross-fade the pictures of the current and the next page while scrolling
                if (position == 0) {
                    // position is the left page and positionOffset runs from 0 to 1 toward the
                    // next page. The left picture gets 1 - 2 × offset and the right one gets the
                    // offset itself. For example, offset 0.25 gives 0.5 and 0.25, and at offset
                    // 0.5 the left picture reaches 0, going negative after that.
                    if (mHiTutorialFragment != null) {
                        mHiTutorialFragment.setPictureVisibility(1 - positionOffset * 2);
                    }
                    if (mMatchTutorialFragment != null) {
                        mMatchTutorialFragment.setPictureVisibility(positionOffset * 1);
                    }
                }

                if (position == 1) {
                    if (mMatchTutorialFragment != null) {
                        mMatchTutorialFragment.setPictureVisibility(1 - positionOffset * 2);
                    }
                    if (mLocationTutorialFragment != null) {
                        mLocationTutorialFragment.setPictureVisibility(positionOffset * 1);
                    }
                }

                if (position == 2) {
                    if (mLocationTutorialFragment != null) {
                        mLocationTutorialFragment.setPictureVisibility(1 - positionOffset * 2);
                    }
                    if (mChatTutorialFragment != null) {
                        mChatTutorialFragment.setPictureVisibility(positionOffset * 1);
                    }
                }

                // The last page has no right neighbour, so only its own picture is set. At rest
                // the offset is 0, which gives 1.
                if (position == 3) {
                    if (mChatTutorialFragment != null) {
                        mChatTutorialFragment.setPictureVisibility(1 - positionOffset * 2);
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentTapPosition = position;

                // Keeps the dots in step with swipes. tab.select() fires onTabSelected, whose
                // setCurrentItem targets the page that is already showing.
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                tab.select();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab index equals page index; the second argument requests a smooth scroll.
                switch (tab.getPosition()) {

                    case 0:
                        mWelcomeViewPager.setCurrentItem(0, true);

                        break;

                    case 1:
                        mWelcomeViewPager.setCurrentItem(1, true);

                        break;

                    case 2:

                        mWelcomeViewPager.setCurrentItem(2, true);

                        break;

                    case 3:

                        mWelcomeViewPager.setCurrentItem(3, true);

                        break;

                }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mFaqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes "welcome" as the FAQ section.
                openFaqsInWebBrowser(getContext(), "welcome");

            }
        });

        mskipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing the tutorial is all Skip does; no result is set.
                finish();

            }
        });


    }


}
