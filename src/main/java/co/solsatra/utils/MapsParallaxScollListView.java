/*
 * A list view that enlarges a separate view, set through setParallaxView, each time the list
 * reports an over-scroll, and snaps it back to normal size when the touch ends. overScrollBy
 * raises the running scale in scalingFactor, and onTouchEvent resets it.
 */
package co.solsatra.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class MapsParallaxScollListView extends ListView {

    //It is your map view that you want to apply parallax effect.
	private View mView;
	
    int mOriginalViewMargin = 0;
    int mMaxOverScroll = 200;
    /**
     * Starts at 1.1 and grows by 0.1 on each over-scroll call, so after three calls the view is
     * scaled to about 1.4.
     */
    float scalingFactor = 1.1f;

    public MapsParallaxScollListView(Context context) {
		super(context);
		initialize();
	}
	
	public MapsParallaxScollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public MapsParallaxScollListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
	
	private void initialize() {
        setOverScrollMode(OVER_SCROLL_NEVER);
	}

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
            int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
            int maxOverScrollY, boolean isTouchEvent) {
    	
    	// Each over-scroll call enlarges the parallax view a bit more
    	scalingFactor+=.1f;
    	
    	// setParallaxView must be called before the list can over-scroll, because mView is used
    	// here without a null check.
    	mView.setScaleX(scalingFactor);
    	mView.setScaleY(scalingFactor);
    	
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lifting or cancelling the finger restores the view to scale 1 and resets the
				// factor, so the next over-scroll starts again at 1.2.
				scalingFactor = 1.1f;
				if (mView != null) {
					mView.setScaleX(1f);
					mView.setScaleY(1f);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	public void setParallaxView(View v) {
		mView = v;
	}
}
