/*
 * Supplies a tab pager whose tab count and labels come from a list of title strings, while every
 * page shows a freshly created BlankFragment. Callers add titles with the chainable addTabTitle,
 * and getCount and getPageTitle read that same list.
 */
package co.solsatra.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import co.solsatra.fragments.BlankFragment;

import java.util.ArrayList;

public class PagerAdapterForTabsWithoutFragments extends FragmentStatePagerAdapter {

    ArrayList<String> mTabTitleList = new ArrayList<>();

    public PagerAdapterForTabsWithoutFragments(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is ignored, so every tab gets its own new BlankFragment instance.
        BlankFragment fragment = new BlankFragment();
        return fragment.newInstance();
    }

    @Override
    public int getCount() {
        if (mTabTitleList != null) {
            return mTabTitleList.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTabTitleList != null) {
            // Indexes the title list directly, so the position must be below the number of titles
            // added.
            return mTabTitleList.get(position);
        }
        return "";
    }

    /**
     * Returns the adapter itself so calls can be chained, e.g. addTabTitle("A").addTabTitle("B")
     * gives a count of 2.
     */
    public PagerAdapterForTabsWithoutFragments addTabTitle(String title) {
        if (mTabTitleList != null) {
            mTabTitleList.add(title);
        }
        return this;
    }
}
