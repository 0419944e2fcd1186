/*
 * Stacks a ListView, a header strip on top showing the current section's header, and a right-hand
 * shadow strip used as a fading scroll indicator. A HeaderAdapter supplies the rows, section
 * headers and section layout, and also receives item clicks. After the first scroll state change,
 * each scroll finds the row under the header's bottom edge, compares its section with the last
 * one, then swaps the header, animates it resizing between sections, or pushes it up with the top
 * row. onScroll calls the adapter without a null check, so setAdapter must precede that first
 * state change.
 */
package co.solsatra.headerlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import co.solsatra.R;

public class HeaderListView extends RelativeLayout {

	private ContentListView listView;
	private RelativeLayout headerContainer;
	private HeaderAdapter adapter;
	/**
	 * Caller's listener; the inner scroll listener forwards every event to it first, including
	 * events it then ignores.
	 */
	private AbsListView.OnScrollListener l;
	/**
	 * Last header from the adapter, handed back to getSectionHeaderView as the view to reuse.
	 */
	private View headerView;
	private FrameLayout shadowContainer;

	public HeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	private float dpToPx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getContext().getResources().getDisplayMetrics());
	}

	private void initViews(Context context, AttributeSet attrs) {
		// List and header container both align to the parent top; the container, added later, is
		// drawn over the list's first rows.
		listView = new ContentListView(getContext(), attrs);
		RelativeLayout.LayoutParams params = new LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		listView.setLayoutParams(params);
		listView.setOnScrollListener(new HeaderScrollListener());
		listView.setVerticalScrollBarEnabled(true);
		// Clicks go to the adapter; with none set they are dropped and long clicks report not
		// handled.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				if (adapter!=null)
					adapter.onItemClick(parent, view, position, id);
			}});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
				if (adapter!=null)
					return adapter.onItemLongClick(parent, view, position, id);
				else
					return false;
			}});
		addView(listView);

		headerContainer = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams headerContainerParams = new LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		headerContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerContainer.setLayoutParams(headerContainerParams);
		headerContainer.setGravity(Gravity.BOTTOM);
		addView(headerContainer);

		Drawable shadow = getResources().getDrawable(
				R.drawable.faded_scroll_shadow);

		shadowContainer = new FrameLayout(getContext());
		// Shadow strip is as wide as the drawable's intrinsic width and as tall as this layout,
		// pinned right with a 1dp margin; at density 2.0, dpToPx(1) gives 2 px.
		RelativeLayout.LayoutParams shadowContainerParams = new LayoutParams(
				shadow.getIntrinsicWidth(),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		shadowContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		shadowContainerParams.rightMargin = (int) dpToPx(1);
		shadowContainer.setLayoutParams(shadowContainerParams);

		ImageView shadowImage = new ImageView(context);
		shadowImage.setImageDrawable(shadow);

		shadowImage.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		shadowImage.setScaleType(ImageView.ScaleType.FIT_XY);
		shadowContainer.addView(shadowImage);

		shadowContainer.setVisibility(INVISIBLE);
		addView(shadowContainer);
	}

	public ListView getListView() {
		return listView;
	}

	public void setAdapter(HeaderAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// Only stored: the list keeps the internal HeaderScrollListener, which calls this one.
		this.l = l;
	}

	/**
	 * Re-declaring the scroll computations in this package lets HeaderScrollListener call these
	 * View-protected methods on the list.
	 */
	protected class ContentListView extends ListView {

		public ContentListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected int computeVerticalScrollExtent() {
			return super.computeVerticalScrollExtent();
		}

		@Override
		protected int computeVerticalScrollOffset() {
			return super.computeVerticalScrollOffset();
		}

		@Override
		protected int computeVerticalScrollRange() {
			return super.computeVerticalScrollRange();
		}
	}

	private class HeaderScrollListener implements AbsListView.OnScrollListener {

		/**
		 * Starts at -1 so the first computed header position always counts as a change.
		 */
		private int lastPosition = -1;
		/**
		 * Header position minus the previous one: positive when rows move up under the header,
		 * negative when scrolling back.
		 */
		private int sectionOffset = 0;
		private int currentSection = 0;
		private boolean needsRemeasure = false;
		private View currentHeader;
		private View previousHeader;
		private int nextHeaderHeight;
		private int currentHeaderHeight;
		private boolean pinned = false;
		private int lastHeaderSection = -1;
		/**
		 * A single opaque-to-transparent fade, reset and restarted by each updateScrollbar call.
		 */
		private final AlphaAnimation fadeAnimation = new AlphaAnimation(1, 0);
		private boolean pushing = false;
		private boolean scrollStarted = false;

		/**
		 * Callers pass section numbers here. The old header is removed, the new one measured at
		 * the container's width with free height, and the container is set to that height and
		 * unscrolled; with no header it collapses to 0. The shadow is raised last so the header
		 * never covers it.
		 */
		private void updateHeader(final int position) {
			if (getHeaderContainer().getChildAt(0) != null)
				getHeaderContainer().removeViewAt(0);

			if (adapter.hasSectionHeader(position)) {

				setHeaderView(adapter.getSectionHeaderView(position,
						getHeaderView(), getHeaderContainer()));

				getHeaderView().setLayoutParams(
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT));
				getHeaderView().measure(
						MeasureSpec.makeMeasureSpec(getHeaderContainer()
								.getWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				getHeaderContainer().getLayoutParams().height = getHeaderView()
						.getMeasuredHeight();
				getHeaderView().scrollTo(0, 0);
				getHeaderContainer().scrollTo(0, 0);
				getHeaderContainer().addView(getHeaderView(), 0);

			} else {
				getHeaderContainer().getLayoutParams().height = 0;
				getHeaderContainer().scrollTo(0, 0);
			}

			getShadowContainer().bringToFront();
		}

		/**
		 * Adds row heights from the first row's top until the running offset reaches the header's
		 * height. Example: header 40 high, first top -10, rows 30 high: offsets -10 and 20 are
		 * below 40, so the result is firstVisibleItem + 1.
		 */
		private int findHeaderPosition(int firstVisibleItem, int visibleItemCount) {
			int headerPosition = firstVisibleItem;

			if (visibleItemCount == 0)
				return -1;

			int currentOffset = getInnerList().getChildAt(0).getTop();

			for (int i = 0; i < visibleItemCount
					&& currentOffset < getHeaderContainer().getHeight(); currentOffset += getInnerList()
					.getChildAt(i).getHeight(), i++) {
				headerPosition++;
			}

			// If the first row's top is already at or below the header bottom, no step runs and
			// max keeps firstVisibleItem.
			return Math.max(firstVisibleItem, headerPosition - 1);
		}

		private void switchHeader(final int section) {
			needsRemeasure = false;
			updateHeader(section);
			getHeaderContainer().requestLayout();
			lastHeaderSection = section;
		}

		/**
		 * Gathers the two heights the resize animation moves between; pinned is set only when both
		 * are positive.
		 */
		private void measureHeaders(int headerPosition, int firstVisibleItem) {
			// determine heights for animation
			if (sectionOffset > 0)
				nextHeaderHeight = headerPosition >= firstVisibleItem ? getInnerList()
						.getChildAt(headerPosition - firstVisibleItem)
						.getMeasuredHeight() : 0;

			currentHeader = getHeaderContainer().getChildAt(0);
			currentHeaderHeight = currentHeader != null ? currentHeader
					.getMeasuredHeight() : getHeaderContainer().getHeight();

			// reverse animation of the previous header if needed
			if (sectionOffset < 0) {
				// Scrolling up, the container first shows the previous section's header, kept as
				// previousHeader, and is scrolled by the current height so it starts hidden.
				if (lastHeaderSection != currentSection - 1) {
					updateHeader(Math.max(0, currentSection - 1));
					previousHeader = getHeaderContainer().getChildAt(0);
				}

				nextHeaderHeight = getHeaderContainer().getChildCount() > 0 ? getHeaderContainer()
						.getChildAt(0).getMeasuredHeight() : 0;

				getHeaderContainer().scrollTo(0, currentHeaderHeight);
			}

			pinned = currentHeader != null && currentHeaderHeight > 0
					&& nextHeaderHeight > 0;
		}

		/**
		 * Arms the animation for later onScroll calls: remeasure on, pinned off so heights are
		 * measured again, no header counted as shown.
		 */
		private void resetHeaderState() {
			needsRemeasure = true;
			pinned = false;
			lastHeaderSection = -1;
		}

		private void updateScrollbar() {
			if (getHeaderContainer() == null || getInnerList() == null
					|| getShadowContainer() == null)
				return;

			// The shadow's top and bottom padding leave a strip sized to the visible share of the
			// list.
			final int verticalScrollOffset = getInnerList()
					.computeVerticalScrollOffset();
			final int verticalScrollRange = getInnerList()
					.computeVerticalScrollRange();
			final int verticalScrollExtent = getInnerList()
					.computeVerticalScrollExtent();

			getShadowContainer().setVisibility(
					verticalScrollExtent >= verticalScrollRange ? INVISIBLE
							: VISIBLE);
			
			if (verticalScrollExtent >= verticalScrollRange)
				return;

			// Example: list 1000 px high, range 4000, offset 1000, extent 1000: top =
			// 1000*1000/4000 = 250, bottom = 1000 - 1000*2000/4000 = 500, so the strip spans 250
			// to 500.
			final int top = verticalScrollRange != 0 ? (getInnerList()
					.getHeight() * verticalScrollOffset)
					/ verticalScrollRange : getInnerList().getHeight();

			final int bottom = verticalScrollRange != 0 ? getInnerList()
					.getHeight()
					- (getInnerList().getHeight() * (verticalScrollOffset + verticalScrollExtent))
					/ verticalScrollRange : 0;

			getShadowContainer().setPadding(0, top, 0, bottom);

			// Stays visible one second, fades over two, and fill-after keeps it hidden until the
			// next scroll restarts it.
			fadeAnimation.reset();
			fadeAnimation.setFillBefore(true);
			fadeAnimation.setFillAfter(true);
			fadeAnimation.setStartOffset(1000);
			fadeAnimation.setDuration(2000);

			getShadowContainer().clearAnimation();
			getShadowContainer().startAnimation(fadeAnimation);

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			if (l != null)
				l.onScroll(view, firstVisibleItem, visibleItemCount,
						totalItemCount);

			// ignore scroll events until a scroll state change has been reported
			if (!scrollStarted)
				return;

			// Converts to adapter positions; a negative value means a list header view is at the
			// top, so the pinned header is cleared.
			firstVisibleItem -= getInnerList().getHeaderViewsCount();

			if (firstVisibleItem < 0) {
				getHeaderContainer().removeAllViews();
				return;
			}

			updateScrollbar();

			// handle header at first position
			if (visibleItemCount > 0 && firstVisibleItem == 0
					&& getHeaderContainer().getChildAt(0) == null) {
				updateHeader(0);
				lastHeaderSection = 0;
			}

			final int headerPosition = findHeaderPosition(firstVisibleItem,
					visibleItemCount);

			// check for section changes
			if (totalItemCount > 0 && lastPosition != headerPosition) {

				sectionOffset = headerPosition - lastPosition;
				currentSection = adapter.getSection(headerPosition);

				final boolean startsNewSection = adapter
						.isSectionHeader(headerPosition);
				final boolean prevSectionExists = adapter
						.hasSectionHeader(currentSection - 1);
				final boolean nextSectionExists = adapter
						.hasSectionHeader(currentSection + 1);
				final boolean currentSectionExists = adapter
						.hasSectionHeader(currentSection);
				final boolean lastItemOfSection = adapter
						.getRowInSection(headerPosition) == adapter
						.getRowCount(currentSection) - 1;
				final boolean prevSectionHasItems = adapter
						.getRowCount(currentSection - 1) > 0;

				final boolean firstItemOfPrevSection = adapter
						.getRowInSection(headerPosition) == 0
						&& !currentSectionExists
						&& prevSectionExists
						&& headerPosition != firstVisibleItem;

				// True once the last row of a headed section, followed by a section without a
				// header, has at least half its height scrolled off the top.
				final boolean pushAnimationEnds = lastItemOfSection
						&& currentSectionExists
						&& !nextSectionExists
						&& headerPosition == firstVisibleItem
						&& (Math.abs(getInnerList().getChildAt(0).getTop()) >= getInnerList()
								.getChildAt(0).getHeight() / 2);

				pushing = false;

				// A new section with no header before it switches directly, to the section above
				// when scrolling up.
				if (startsNewSection && !prevSectionExists
						&& firstVisibleItem >= 0) {
					switchHeader(sectionOffset < 0 ? currentSection - 1
							: currentSection);
				} else if ((startsNewSection && firstVisibleItem > 0)
						|| firstItemOfPrevSection) {
					// A section boundary under the header arms the resize animation; if the
					// previous section has no rows, its header is swapped in first.
					if (!prevSectionHasItems)
						switchHeader(currentSection - 1);

					resetHeaderState();
				} else if (pushAnimationEnds) {
					pushing = true;
				} else if (lastHeaderSection != currentSection) {
					switchHeader(currentSection);
				}

				lastPosition = headerPosition;
			}

			if (needsRemeasure) {
				int top = headerPosition >= firstVisibleItem ? getInnerList()
						.getChildAt(headerPosition - firstVisibleItem).getTop()
						: 0;

				if (!pinned)
					measureHeaders(headerPosition, firstVisibleItem);

				int translateHeight = 0;

				// scroll header along with list when animating between sections
				if (pinned) {
					// Interpolates the container height from the row's scroll. Example: current
					// 40, next 60, sectionOffset 1, top 20: (40-60)*20 = -400, /40 = -10, +60 =
					// 50; the container scrolls by 30 and becomes 50 high.
					translateHeight = (currentHeaderHeight - nextHeaderHeight)
							* sectionOffset * Math.abs(top);
					translateHeight /= sectionOffset < 0 ? nextHeaderHeight
							: currentHeaderHeight;
					translateHeight += sectionOffset > 0 ? nextHeaderHeight
							: currentHeaderHeight;
				}

				getHeaderContainer().scrollTo(
						0,
						-Math.min(0, top
								- translateHeight));

				// dynamically resize header
				if (pinned
						&& translateHeight != getHeaderContainer()
								.getLayoutParams().height) {

					// Resizes through the header being replaced, previousHeader when scrolling up,
					// setting its topMargin to the container height minus its own height.
					final LayoutParams currentHeaderParams = (LayoutParams) (sectionOffset < 0 ? previousHeader
							: currentHeader).getLayoutParams();

					currentHeaderParams.topMargin = translateHeight
							- currentHeaderParams.height;
					getHeaderContainer().getLayoutParams().height = translateHeight;
					getHeaderContainer().requestLayout();
				}
			}

			if (pushing) {
				if (lastHeaderSection != currentSection) {
					updateHeader(currentSection);
					lastHeaderSection = currentSection + 1;
				}

				// Slides the header up by how far the top row's bottom sits above the container
				// bottom. Example: container 40, row 30 high at top -10: bottom 20, scroll 20.
				getHeaderContainer().scrollTo(
						0,
						getHeaderContainer().getLayoutParams().height
								- (getInnerList().getChildAt(0).getHeight() + getInnerList()
										.getChildAt(0).getTop()));
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (l != null)
				l.onScrollStateChanged(view, scrollState);
			// Never cleared, so after the first state change every onScroll is handled.
			scrollStarted = true;
		}
	}

	private RelativeLayout getHeaderContainer() {
		return headerContainer;
	}

	private View getHeaderView() {
		return headerView;
	}

	private ContentListView getInnerList() {
		return listView;
	}

	private FrameLayout getShadowContainer() {
		return shadowContainer;
	}

	private void setHeaderView(View headerView) {
		this.headerView = headerView;
	}

}
