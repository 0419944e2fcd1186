/*
 * Keeps a list of PerformUserObject entries and two size settings for a RelativeLayout. The
 * constructor creates the empty list, addData appends to it, and notifyDataSetChanged only
 * requests a new layout pass. No code in this class turns the list into child views.
 */
package co.solsatra.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import co.solsatra.endpoint.objects.PerformUserObject;

import java.util.ArrayList;

import m2.PerformUserClickListener;

public class PerformUserGridView extends RelativeLayout {

    int columns;
    int elementsInColumns;

    ArrayList<PerformUserObject> users;

    public PerformUserGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUsers();
    }

    private void initUsers() {
        users = new ArrayList<>();
    }

    public int getmColums() {
        return columns;
    }

    public void setmColums(int mColums) {
        this.columns = mColums;
    }

    public int getmElementsInColums() {
        return elementsInColumns;
    }

    public void setmElementsInColums(int mElementsInColums) {
        this.elementsInColumns = mElementsInColums;
    }

    public void setmUserClickListener(PerformUserClickListener performUserClickListener) {
    }

    /**
     * Appends in order and keeps duplicates; a null argument makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void addData(ArrayList<PerformUserObject> data) {
        users.addAll(data);
    }

    public void notifyDataSetChanged() {
        requestLayout();
    }

}
