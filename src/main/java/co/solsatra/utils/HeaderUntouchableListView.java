/*
 * A list view that ignores any gesture whose first down event lands inside the last added header,
 * while other gestures reach the list as usual. The header is remembered when it is added. A flag
 * set on each down event then decides, for every later event of the same gesture, whether that
 * event is passed on or dropped.
 */
package co.solsatra.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class HeaderUntouchableListView extends ListView {
	int mXPositionDown;
	int mXPositionUp;
	int mYPositionUp;
	int mYPositionDown;
	private View mHeaderView;
	/**
	 * True when the current gesture began outside the header; other gestures are swallowed until
	 * the next down event.
	 */
	private boolean isDownEventConsumed;

	public HeaderUntouchableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addHeaderView(View v) {
		super.addHeaderView(v);
		// Only the most recent header is tracked, so headers added earlier stay touchable.
		mHeaderView = v;
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);
		mHeaderView = v;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mHeaderView == null) {
			return super.dispatchTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Touches that start on the header are not dispatched to the list
			Rect hitRect = new Rect((int)mHeaderView.getX(), (int)mHeaderView.getY(), mHeaderView.getRight(), mHeaderView.getBottom());
			if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
				// Returning false for the down event tells the parent that this view does not take
				// the gesture.
				isDownEventConsumed = false;
				Log.d("headerTest", "if: isDownEventConsumed: "+isDownEventConsumed);
				return isDownEventConsumed;
			}else {
				isDownEventConsumed = true;
				Log.d("headerTest", "else isDownEventConsumed: "+isDownEventConsumed);
				return super.dispatchTouchEvent(ev);
			}
		} else {
			// Move, up and cancel events follow the decision made on the last down event; before
			// any down event the flag is false, so they are dropped.
			if (!isDownEventConsumed) {
				Log.d("headerTest", "Other Action isDownEventConsumed: "+isDownEventConsumed);
				return isDownEventConsumed;
			}else {
				Log.d("headerTest", "Other Action");
				return super.dispatchTouchEvent(ev);
			}
		}
	}
}
