/*
 * A horizontal bar of match status steps, each drawn as a circular icon flanked by two connector
 * lines. build clears the bar for a given match, and createStatusView produces one step, styled as
 * active or inactive. Tapping a step opens a tooltip below it through createToolTipView. The
 * drawable helpers supply the filled circle, the outlined circle and the rounded line backgrounds,
 * and checkMatchState tells whether a state name appears in a list of current states.
 */
package co.solsatra.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.MatchState;
import co.solsatra.utils.simpleToolTip.ToolTip;
import co.solsatra.utils.simpleToolTip.ToolTipView;

import java.util.ArrayList;

public class MatchStatusBar extends LinearLayout {
	public MatchStatusBar(Context context) {
		super(context);
	}

	public MatchStatusBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MatchStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * A null match leaves the existing children in place; otherwise every child is removed.
	 */
	public void build(Match match){
		if(match != null) {
			removeAllViews();
		}
	}

	/**
	 * Active steps tint the icon with activeColor over a filled backgroundColor circle and draw
	 * both lines in lineColor; inactive steps use the inactive colour for the tint, an outlined
	 * circle and the lines.
	 */
	private LinearLayout createStatusView(int imageResId, final int activeColor, final int backgroundColor, int lineColor, final boolean active, boolean leftLineInvisible, boolean rightLineInvisible, final int stringId){
		int padding = BaseActivity.convertDpToPixel(7, getContext());
		int margin = BaseActivity.convertDpToPixel(2, getContext());

		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setId(ViewCompat.generateViewId());
		// A weight of 1 makes the steps share the bar's width equally.
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));

		ImageView imageView = new ImageView(getContext());
		imageView.setLayoutParams(new LinearLayout.LayoutParams(BaseActivity.convertDpToPixel(40, getContext()), BaseActivity.convertDpToPixel(40, getContext())));
		imageView.setImageResource(imageResId);
		imageView.setPadding(padding, padding, padding, padding);

		LinearLayout leftLine = new LinearLayout(getContext());
		// Both lines are 3 dp tall and weighted 1, so they split the space left beside the 40 dp
		// icon.
		LinearLayout.LayoutParams leftLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, BaseActivity.convertDpToPixel(3, getContext()), 1f);
		leftLineParams.gravity = Gravity.CENTER_VERTICAL;
		leftLineParams.rightMargin = margin;
		leftLine.setLayoutParams(leftLineParams);

		LinearLayout rightLine = new LinearLayout(getContext());
		LinearLayout.LayoutParams rightLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, BaseActivity.convertDpToPixel(3, getContext()), 1f);
		rightLineParams.gravity = Gravity.CENTER_VERTICAL;
		rightLineParams.leftMargin = margin;
		rightLine.setLayoutParams(rightLineParams);

		if(!active){
			imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_inactiv_match_status));
			imageView.setBackground(createInactiveRoundColoredBackground());

			leftLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_inactiv_match_status));
			rightLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_inactiv_match_status));
		}
		else{
			imageView.setColorFilter(activeColor);
			imageView.setBackground(createRoundColoredBackground(backgroundColor));

			leftLine.setBackground(createRoundLineBackground(lineColor));
			rightLine.setBackground(createRoundLineBackground(lineColor));
		}

		if(leftLineInvisible){
			// INVISIBLE rather than GONE keeps the line's space, so the icon sits in the same
			// place as in steps that show both lines.
			leftLine.setVisibility(View.INVISIBLE);
		}

		if(rightLineInvisible){
			rightLine.setVisibility(View.INVISIBLE);
		}

		linearLayout.addView(leftLine);
		linearLayout.addView(imageView);
		linearLayout.addView(rightLine);

		// The listener captures active, backgroundColor and stringId. Active steps get a tooltip
		// in the step's background colour with white text; inactive steps get a light grey tooltip
		// with the primary text colour.
		linearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(active){
					createToolTipView(getResources().getString(stringId), 13, linearLayout, backgroundColor, Color.WHITE, getContext());
				}
				else{
					createToolTipView(getResources().getString(stringId), 13, linearLayout, Color.parseColor("#dddddd"), ContextCompat.getColor(getContext(), R.color.primary_text), getContext());
				}
			}
		});

		return linearLayout;
	}

	private GradientDrawable createRoundColoredBackground(int color){
		GradientDrawable circleBackground = new GradientDrawable();
		circleBackground.setShape(GradientDrawable.OVAL);
		circleBackground.setColor(color);
		return circleBackground;
	}

	private GradientDrawable createInactiveRoundColoredBackground(){
		GradientDrawable circleBackground = new GradientDrawable();
		circleBackground.setShape(GradientDrawable.OVAL);
		// Only a 3 dp stroke is set, so the inactive circle is an outline with no fill.
		circleBackground.setStroke(BaseActivity.convertDpToPixel(3, getContext()), ContextCompat.getColor(getContext(), R.color.color_inactiv_match_status));
		return circleBackground;
	}

	private GradientDrawable createRoundLineBackground(int color){
		GradientDrawable lineBackground = new GradientDrawable();
		lineBackground.setShape(GradientDrawable.RECTANGLE);
		lineBackground.setColor(color);
		// The 5 dp radius is larger than half the 3 dp line height, which gives the line rounded
		// ends.
		lineBackground.setCornerRadius(BaseActivity.convertDpToPixel(5, getContext()));
		return lineBackground;
	}

	/**
	 * The comparison uses equals, so names must match exactly, including case; an empty list
	 * returns false.
	 */
	private boolean checkMatchState(String state, ArrayList<MatchState> currentStates){
		for(MatchState matchState : currentStates){
			if(matchState.getState().equals(state)){
				return true;
			}
		}
		return false;
	}

	/**
	 * textSize is given in sp and converted to pixels here, while the corner radius of 20 is
	 * passed without a dp conversion.
	 */
	public void createToolTipView(String string, float textSize, View view, int backgroundColor, int textColor, Context context){
		ToolTip toolTip = new ToolTip.Builder()
				.withTextSize(BaseActivity.spToPx(textSize, context))
				.withBackgroundColor(backgroundColor)
				.withTextColor(textColor)
				.withTextGravity(Gravity.CENTER)
				.withCornerRadius(20)
				.withPadding(BaseActivity.convertDpToPixel(10, context), BaseActivity.convertDpToPixel(10, context), BaseActivity.convertDpToPixel(5, context), BaseActivity.convertDpToPixel(5, context))
				.withText(string)
				.build();
		// The tooltip is anchored to the given view and opens below it.
		ToolTipView toolTipView = new ToolTipView.Builder(getContext())
				.withAnchor(view)
				.withToolTip(toolTip)
				.withGravity(Gravity.BOTTOM)
				.build();
		toolTipView.show();
	}
}
