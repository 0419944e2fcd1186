/*
 * A FrameLayout that holds one child at a time: the adapter's view at mCurrentPosition, rebuilt by
 * showTopView after every change. Swipes, whether by gesture or by the public calls, advance the
 * position and then report to the listener. Adapter changes redraw the same position, and
 * invalidation starts again at 0. setAdapter must be called before anything shows, and it does not
 * accept null.
 */
package co.solsatra.utils.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of cards from an adapter: the top card shows, a horizontal swipe (or a swipe*ToLeft/Right
 * call) takes it away to that side and shows the next; a tap on the top card reports its position.
 */
public class SwipeStack extends FrameLayout {

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();

        void onStackClicked(int position);
    }

    private Adapter mAdapter;
    private SwipeStackListener mListener;
    /**
     * Index of the card on top; a value equal to the adapter count means the stack is empty.
     */
    private int mCurrentPosition;
    /**
     * X of the last ACTION_DOWN seen in onInterceptTouchEvent, which is the origin both touch
     * methods measure the drag from.
     */
    private float mDownX;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the position, so if the count falls to the position or below, the stack shows
            // nothing.
            showTopView();
        }

        @Override
        public void onInvalidated() {
            resetStack();
        }
    };

    public SwipeStack(Context context) {
        super(context);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        // Unregisters from the previous adapter first, so that adapter no longer redraws this
        // stack.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        resetStack();
    }

    public void setListener(SwipeStackListener listener) {
        mListener = listener;
    }

    /** Shows the adapter's first card again. */
    public void resetStack() {
        mCurrentPosition = 0;
        showTopView();
    }

    public void swipeTopViewToLeft() {
        swipeTopView(false);
    }

    public void swipeTopViewToRight() {
        swipeTopView(true);
    }

    private void swipeTopView(boolean right) {
        if (mAdapter == null || mCurrentPosition >= mAdapter.getCount()) return;
        // Reports the position that left, with the new top already shown. With 3 cards at position
        // 2, the swipe reports 2, then onStackEmpty because 3 reaches the count.
        int position = mCurrentPosition++;
        showTopView();
        if (mListener != null) {
            if (right) mListener.onViewSwipedToRight(position);
            else mListener.onViewSwipedToLeft(position);
            if (mCurrentPosition >= mAdapter.getCount()) mListener.onStackEmpty();
        }
    }

    private void showTopView() {
        removeAllViews();
        if (mAdapter == null || mCurrentPosition >= mAdapter.getCount()) return;
        // Passes null as convertView, so a new view is made each time rather than recycled.
        View top = mAdapter.getView(mCurrentPosition, null, this);
        top.setOnClickListener(v -> {
            // Reads mCurrentPosition at click time, which matches this view while it is on top.
            if (mListener != null) mListener.onStackClicked(mCurrentPosition);
        });
        addView(top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) mDownX = event.getX();
        // Takes the gesture from the card only once a move passes a tenth of the width, for
        // example 36 px on a 360 px stack, so taps still reach the card's click listener.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - mDownX) > getWidth() / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mDownX;
            // A lift more than a third of the width away (120 px on 360) swipes, to the right when
            // dx is positive; shorter drags change nothing.
            if (Math.abs(dx) > getWidth() / 3f) swipeTopView(dx > 0);
        }
        // Returning true keeps the rest of the gesture coming here once it has been taken.
        return true;
    }
}
