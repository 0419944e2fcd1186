/*
 * Adds spacing around PromoPremiumAdapter rows by view type: benefit rows get thin vertical gaps
 * and a wider left indent, the terms row gets an even margin, and no offsets are set here for
 * other rows. Distances are given in dp and converted to pixels once, at construction.
 */
package co.solsatra.premium.promo;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PromoPremiumRecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mPadding;
    private final int mBenefitsHeaderPadding;

    private static final int PADDING_BOTTOM_IN_DIPS = 16;
    private static final int BENEFITS_HEADER_PADDING_BOTTOM_IN_DIPS = 48;

    public PromoPremiumRecyclerItemDecoration(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension scales by screen density, so 16 dp at density 2.0 gives 32 px; the cast
        // drops any fraction.
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_BOTTOM_IN_DIPS, displayMetrics);
        mBenefitsHeaderPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BENEFITS_HEADER_PADDING_BOTTOM_IN_DIPS, displayMetrics);
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent,
            RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(itemView);
        int viewType = parent.getAdapter().getItemViewType(position);

        // Views being removed or not yet bound report NO_POSITION and get no offsets.
        if(position == RecyclerView.NO_POSITION) {
            return;
        }

        if(viewType == PromoPremiumAdapter.ROW_TYPE_BENEFIT) {

            // With 16 dp this gives 2 dp above and below, 32 dp on the left and 16 dp on the
            // right. The integer division truncates, so 42 px / 8 gives 5 px.
            outRect.top = mPadding / 8;
            outRect.bottom = mPadding / 8;
            outRect.left = mPadding * 2;
            outRect.right = mPadding;

        }

        if(viewType == PromoPremiumAdapter.ROW_TYPE_TERMS) {

            outRect.top = mPadding;
            outRect.bottom = mPadding;
            outRect.left = mPadding;
            outRect.right = mPadding;
        }
    }
}
