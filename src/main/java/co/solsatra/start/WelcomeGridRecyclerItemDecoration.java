/*
 * Item decoration for the welcome grid that converts a fixed 4 dp spacing to pixels once, at
 * construction. Its offset callback looks up each child's view type but does not change outRect.
 */
package co.solsatra.start;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/// Decoration for the rows of the welcome grid
public class WelcomeGridRecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mPadding;
    private static final int PADDING_IN_DIPS = 4;

    public WelcomeGridRecyclerItemDecoration(Context context) {
        // Converts dips to pixels for the screen density and truncates, e.g. 4 dp at density 2.0
        // gives 8 px.
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_IN_DIPS, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        parent.getAdapter().getItemViewType(position);
    }

}
