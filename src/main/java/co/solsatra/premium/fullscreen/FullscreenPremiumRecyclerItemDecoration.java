/*
 * Adds spacing around rows of the list driven by FullscreenPremiumAdapter, choosing offsets by the
 * row type that adapter reports. Two base paddings, 16 dp and 48 dp, are converted to pixels once
 * in the constructor and then divided per row type in getItemOffsets.
 */
package co.solsatra.premium.fullscreen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FullscreenPremiumRecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int PADDING_BOTTOM_IN_DIPS = 16;

    private static final int BENEFITS_HEADER_PADDING_BOTTOM_IN_DIPS = 16 * 3;

    private final int mPadding;

    private final int mBenefitsHeaderPadding;

    /**
     * applyDimension scales by display density and the int cast truncates; at density 2.0,
     * mPadding is 32 px and mBenefitsHeaderPadding is 96 px.
     */
    public FullscreenPremiumRecyclerItemDecoration(Context context) {
        final Resources res = context.getResources();
        final DisplayMetrics metrics = res.getDisplayMetrics();
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_BOTTOM_IN_DIPS, metrics);
        mBenefitsHeaderPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BENEFITS_HEADER_PADDING_BOTTOM_IN_DIPS, metrics);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final int viewType = adapter.getItemViewType(itemPosition);

        // Views without an adapter position, such as ones being removed, get no offsets.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // At density 2.0 the header row gets 12 px top and bottom (96 / 8), 96 px left and 48 px
        // right. The packages row matches no branch and keeps outRect as RecyclerView passed it.
        if (viewType == FullscreenPremiumAdapter.ROW_TYPE_BENEFITS_HEADER) {
            outRect.top = mBenefitsHeaderPadding / 8;
            outRect.bottom = mBenefitsHeaderPadding / 8;
            outRect.left = mBenefitsHeaderPadding;
            outRect.right = mBenefitsHeaderPadding / 2;
        }

        // At density 2.0 benefit rows get 4 px above and below (32 / 8, integer division) and 32
        // px on each side.
        if (viewType == FullscreenPremiumAdapter.ROW_TYPE_BENEFIT || viewType == FullscreenPremiumAdapter.ROW_TYPE_BENEFIT_SELECTED) {
            outRect.top = mPadding / 8;
            outRect.bottom = mPadding / 8;
            outRect.left = mPadding;
            outRect.right = mPadding;
        }

        // The terms row gets the full base padding on all four sides, 32 px each at density 2.0.
        if (viewType == FullscreenPremiumAdapter.ROW_TYPE_TERMS) {
            outRect.top = mPadding;
            outRect.bottom = mPadding;
            outRect.left = mPadding;
            outRect.right = mPadding;
        }
    }
}
