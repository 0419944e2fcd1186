/*
 * Stretches a header view attached with setParallaxView when the list is pulled down past its top,
 * and springs it back when the finger lifts. overScrollBy records the header's first measured
 * height and its stretch limit, then grows or shrinks the header's layout height from each touch
 * over-scroll. onTouchEvent, on ACTION_UP, starts a ResetAnimimation that interpolates the height
 * back to that recorded value. The platform over-scroll effect is switched off, so the header
 * stretch is the only visual response.
 */
package co.solsatra.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ListView;

public class ParallaxScollListView extends ListView {

    private final int mViewHeight = -1;
    private View mView;
    int mOriginalViewHeight = 0;
    /**
     * Overwritten on the first over-scroll with a share of the header height, so this value
     * applies only until then.
     */
    int mMaxOverScroll = 200;
    int mMaxOverScrollPercentage = 30;

    public ParallaxScollListView(Context context) {
        super(context);
        initialize();
    }

    public ParallaxScollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ParallaxScollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // Turns off the platform edge effect; ListView still reports over-scroll through
        // overScrollBy, which drives the stretch.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        Log.d("devTest", "deltaY: " + deltaY);
        Log.d("devTest", "maxOverScrollY: " + maxOverScrollY);
        if (mView != null) {
            // Captures the resting height once; if the header still measures 0 here, capture is
            // retried on the next call.
            if (mOriginalViewHeight==0){
                mOriginalViewHeight = mView.getHeight();
                // Integer division truncates first, e.g. a 450 px header gives 450/100 = 4, times
                // 30 = 120 px of extra stretch.
                mMaxOverScroll= (mView.getHeight() / 100) * mMaxOverScrollPercentage;
            }
            // Only touch-driven over-scroll of a list reporting no over-scroll allowance is
            // handled; every other case returns false.
            if (maxOverScrollY == 0 && mOriginalViewHeight > 0 && isTouchEvent) {
                if (deltaY<0){
                    // Pulling down: stretch the parallax view, capped at the max over-scroll
                    if (mView.getHeight()-(deltaY/2) >= mOriginalViewHeight){
                        ViewGroup.LayoutParams lp = mView.getLayoutParams();
                        if (mView.getHeight()-(deltaY/2) <mOriginalViewHeight+mMaxOverScroll) {
                            lp.height = (mView.getHeight() - (deltaY / 2));
                        }else{
                            lp.height = mOriginalViewHeight+mMaxOverScroll;
                        }
                        mView.setLayoutParams(lp);
                    }
                }else {
                    // Scrolling back up: shrink the stretched view down to its original height
                    if (mView.getHeight() > mOriginalViewHeight) {
                        ViewGroup.LayoutParams lp = mView.getLayoutParams();
                        if (mView.getHeight() - deltaY > mOriginalViewHeight) {
                            lp.height = mView.getHeight() - deltaY ;
                        } else {
                            lp.height = mOriginalViewHeight;
                        }
                        mView.setLayoutParams(lp);
                        // Returning true consumes the scroll while the header shrinks, so the list
                        // does not move until the header is back to its resting height.
                        return true;
                    }
                }
                return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            }
        }
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mView != null && mOriginalViewHeight != 0) {
                if (!(mView.getHeight() == mOriginalViewHeight)) {
                    ResetAnimimation ra = new ResetAnimimation(mView, mOriginalViewHeight);
                    // Duration in ms is the resting height in dp, e.g. 600 px at density 3 gives
                    // 200 ms.
                    ra.setDuration((int) (mOriginalViewHeight / getContext().getResources().getDisplayMetrics().density));
                    ra.setInterpolator(new DecelerateInterpolator());
                    mView.startAnimation(ra);
                }
            }
        }


        // The event still reaches ListView, so the reset animation runs alongside normal touch
        // handling.
        return super.onTouchEvent(ev);
    }

    public void setParallaxView(View view) {
        this.mView = view;
    }

    /**
     * Animates a view's layout height from its height at construction to a target height.
     */
    public class ResetAnimimation extends Animation {

        int mTargetHeight;
        int mCurrentHeight;
        int mExtraHeight;
        View mView;

        protected ResetAnimimation(View view, int targetHeight) {
            this.mView = view;
            this.mTargetHeight = targetHeight;
            this.mCurrentHeight = mView.getHeight();
            // Negative when the view is taller than the target, e.g. current 360 and target 300
            // give -60.
            mExtraHeight = mTargetHeight - mCurrentHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams lp = mView.getLayoutParams();
            // Equals the starting height at time 0 and the target at time 1; with the numbers
            // above, time 0.5 gives 300 + 30 = 330.
            lp.height = (int) (mTargetHeight - mExtraHeight * (1 - interpolatedTime));
            mView.setLayoutParams(lp);
        }
    }
}
