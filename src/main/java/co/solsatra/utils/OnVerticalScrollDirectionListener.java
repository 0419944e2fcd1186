/*
 * An AbsListView scroll listener that reduces each onScroll to a change of the first visible
 * position. It reports each change once, through the abstract onVerticalDirectionChanged, with the
 * flags packed into a ListenerArgs.
 */
package co.solsatra.utils;

import android.widget.AbsListView;

/** Tells whether a list scrolls up or down, whether it can scroll and whether its top is reached. */
public abstract class OnVerticalScrollDirectionListener implements AbsListView.OnScrollListener {

    public static class ListenerArgs {
        private final boolean scrollable;
        private final boolean topItemReached;
        private final boolean scrollingUp;

        ListenerArgs(boolean scrollable, boolean topItemReached, boolean scrollingUp) {
            this.scrollable = scrollable;
            this.topItemReached = topItemReached;
            this.scrollingUp = scrollingUp;
        }

        public boolean isScrollable() {
            return scrollable;
        }

        public boolean isTopItemReached() {
            return topItemReached;
        }

        public boolean isScrollingUp() {
            return scrollingUp;
        }
    }

    /**
     * Starts at 0, so the first report comes only when the first visible item moves off position
     * 0.
     */
    private int lastFirstVisibleItem;

    public abstract void onVerticalDirectionChanged(ListenerArgs args);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll callbacks that keep the same first visible item are dropped, so direction is
        // judged only per row boundary crossed.
        if (firstVisibleItem == lastFirstVisibleItem) return;
        // True when the first visible position grows, for example 3 after 2; false when it
        // shrinks.
        boolean scrollingUp = firstVisibleItem > lastFirstVisibleItem;
        lastFirstVisibleItem = firstVisibleItem;
        // scrollable is true when not every item fits on screen; topItemReached is true when
        // position 0 is the first visible item.
        onVerticalDirectionChanged(new ListenerArgs(visibleItemCount < totalItemCount, firstVisibleItem == 0, scrollingUp));
    }
}
