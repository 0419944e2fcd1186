/*
 * ViewPager page transformer whose transformPage changes no view property, so each page keeps the
 * scale, alpha and translation the pager gives it.
 */
package co.solsatra.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class OwnPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        // pages are left untransformed
    }
}
