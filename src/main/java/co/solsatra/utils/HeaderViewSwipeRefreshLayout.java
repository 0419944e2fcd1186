/*
 * A swipe-to-refresh layout that decides whether a pull may start by asking a list view, handed in
 * through setListView, whether it can still scroll up, rather than asking its own direct child.
 * Like the other swipe layout here, it stops intercepting once a gesture moves sideways past the
 * touch slop, measured from the down event.
 */
package co.solsatra.utils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HeaderViewSwipeRefreshLayout extends SwipeRefreshLayout {

    ListView mListView;

    private float mPrevX;

    /**
     * Stays 0 when the context-only constructor is used, so any horizontal movement then stops
     * interception.
     */
    private int mTouchSlop;

    public HeaderViewSwipeRefreshLayout(Context context) {
        super(context);
    }

    public HeaderViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean canChildScrollUp() {
        // Returning true means the content can still scroll up, so the layout does not start a
        // refresh; with no list set, a pull never triggers one.
        if (mListView != null) {
            // On old platforms the list counts as scrolled when its first visible row is past
            // position 0 or the top row sits above the top padding.
            if (Build.VERSION.SDK_INT < 14) {
                if (mListView instanceof AbsListView) {
                    final AbsListView absListView = (AbsListView) mListView;
                    return absListView.getChildCount() > 0
                            && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                            .getTop() < absListView.getPaddingTop());
                } else {
                    return mListView.getScrollY() > 0;
                }
            } else {
                // A direction of -1 asks about scrolling upward.
                return ViewCompat.canScrollVertically(mListView, -1);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = MotionEvent.obtain(event).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                if (xDiff > mTouchSlop) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Must be called before the user pulls, or canChildScrollUp keeps answering true.
     */
    public void setListView(ListView listView){
        this.mListView = listView;
    }
}
