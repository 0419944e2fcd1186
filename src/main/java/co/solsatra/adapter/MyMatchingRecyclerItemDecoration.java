/*
 * Adds 80 dp of empty space below only the last item of a RecyclerView, checked against the
 * attached adapter's item count on every offset pass.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyMatchingRecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final static int PADDING_BOTTOM_IN_DIPS = 80;

    private final int mPadding;

    public MyMatchingRecyclerItemDecoration(Context context) {
        // Converts the dip constant to pixels once, using the display metrics of the context
        // passed in.
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_BOTTOM_IN_DIPS, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have no adapter position and get no extra offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        // With 10 items only position 9 gets the bottom padding; the other items keep their
        // default offsets.
        if (position == adapter.getItemCount() - 1) {
            outRect.bottom = mPadding;
        }
    }
}
