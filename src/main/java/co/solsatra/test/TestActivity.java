/*
 * Test screen with a toolbar and two tabs, each showing its own TestFragment list. The pager
 * adapter supplies the fragments, and the TabLayout is tied to the ViewPager so that tab selection
 * and page swipes follow each other.
 */
package co.solsatra.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.solsatra.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public class TestActivity extends AppCompatActivity {

    MaterialToolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the status bar transparent before the layout is set.
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));

        setContentView(R.layout.activity_test);

        toolbar = (MaterialToolbar) findViewById(R.id.toolbar);

        // Must come after the toolbar is found, since that view is what gets installed as the
        // action bar.
        setSupportActionBar(toolbar);

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Called after the pager has its adapter, so the tabs can be built from the adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new fragment on each call; FragmentPagerAdapter calls this only when no
            // fragment exists yet for the position.
            return new TestFragment();
        }

        @Override
        public int getCount() {
            // Fixes the number of pages, and therefore of tabs, at two.
            return 2;
        }
    }

}
