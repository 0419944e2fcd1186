/*
 * Contract a grid host gives its row builder: column and spacing measurements, list height, debug
 * and reordering flags, and click forwarding.
 */
package co.solsatra.asymmetricGridView;

import android.view.View;

interface AsymmetricView {

    boolean isAllowReordering();

    boolean isDebugging();

    int getColumnWidth();

    int getNumColumns();

    int getRequestedHorizontalSpacing();

    void fireOnItemClick(int position, View view);

    boolean fireOnItemLongClick(int pos, View view);

    int getDividerHeight();

    int getListViewHeight();

}
