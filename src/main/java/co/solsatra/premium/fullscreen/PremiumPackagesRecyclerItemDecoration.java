package co.solsatra.premium.fullscreen;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PremiumPackagesRecyclerItemDecoration extends RecyclerView.ItemDecoration {
	/**
	 * 16 dp is converted to pixels once per decoration. On a 2.0 density screen it becomes 32 px.
	 */
	private static final int PADDING_BOTTOM_IN_DIPS = 16; // Dimension is in DP.
	private final int mPadding;

	public PremiumPackagesRecyclerItemDecoration(Context context) {
		mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) PADDING_BOTTOM_IN_DIPS, context.getResources().getDisplayMetrics());
	}

	/**
	 * Full padding at the top, bottom and outer edges of the list, a quarter of it between items.
	 *
	 * @param outRect Rect to receive the output.
	 * @param view    The child view to decorate
	 * @param parent  RecyclerView this ItemDecoration is decorating
	 * @param state   The current state of RecyclerView.
	 */
	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		// Views that are being removed report NO_POSITION and get no offset.
		int position = parent.getChildAdapterPosition(view);
		RecyclerView.Adapter adapter = parent.getAdapter();

		if (position == RecyclerView.NO_POSITION) {
			return;
		}

		outRect.top = mPadding;
		outRect.bottom = mPadding;
		// Inner gaps are a quarter of the padding on each side, so neighbours are half the padding
		// apart. The first and last items get full padding on their outer edge.
		outRect.left = mPadding / 4;
		outRect.right = mPadding / 4;

		if (position == 0) {
			outRect.left = mPadding;
		}

		// A null adapter skips the last-item check, so the right edge keeps the inner gap.
		if ((adapter != null) && (position == adapter.getItemCount() - 1)) {
			outRect.right = mPadding;
		}
	}
}
