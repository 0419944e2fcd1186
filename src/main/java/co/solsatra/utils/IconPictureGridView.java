/*
 * Custom view holding a vertical LinearLayout that fills the whole RelativeLayout, plus row,
 * column, divider-size and picture-list settings that are read and written through plain getters
 * and setters.
 */
package co.solsatra.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.solsatra.endpoint.objects.Picture;

import java.util.List;

public class IconPictureGridView extends RelativeLayout {

	LinearLayout container;
	Context context;
	
	int columns;
	int rows;

	int dividerSize;

	List pictures;
	
	public IconPictureGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupLayout();
	}
	
	private void setupLayout(){
		// Clears any existing children first, so container ends up as the only child.
		removeAllViewsInLayout();
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		// LayoutParams here resolves to RelativeLayout.LayoutParams, inherited as a nested type,
		// with MATCH_PARENT in both directions.
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);//Parametros especificos para este layout
		container.setLayoutParams(p);//Asigna los parametros al linear layout
		
		addView(container);
	}
	
	public int getColumns() {
		return columns;
	}

	public int getDividerSize() {
		return dividerSize;
	}

	public List<Picture> getPictures(){
		return pictures;
	}

	public int getRows() {
		return rows;
	}

	/**
	 * Like the other setters, this only stores the value; it does not rebuild or refresh
	 * container.
	 */
	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setDividerSize(int dividerSize) {
		this.dividerSize = dividerSize;
	}

	public void setPictures(List<Picture> pictures) {
		this.pictures = pictures;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

}
