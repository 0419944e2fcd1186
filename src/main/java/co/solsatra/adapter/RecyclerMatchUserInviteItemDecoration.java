/*
 * Adds 80dp of bottom space under only the last adapter item, so the list can scroll that final
 * row clear of whatever sits below it.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerMatchUserInviteItemDecoration extends RecyclerView.ItemDecoration {
    private static final int PADDING_BOTTOM_IN_DIPS = 80;
    private final int mPadding;

    public RecyclerMatchUserInviteItemDecoration(final Context context) {
        // Converts once at construction, for example 80dp at density 2.0 gives 160 px, and the int
        // cast drops any fraction.
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_BOTTOM_IN_DIPS, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position, and returning leaves their offsets at
        // zero.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && itemPosition == adapter.getItemCount() - 1) {
            outRect.bottom = mPadding;
        }
    }
}
