// Stand-in for io.apptik.multiview layoutmanagers, which no registry serves: the paging
// LinearLayoutManager of AbstractPagerLLM, as a concrete class.
package io.apptik.multiview.layoutmanagers;

import android.content.Context;

public class ViewPagerLayoutManager extends AbstractPagerLLM<ViewPagerLayoutManager> {

    public ViewPagerLayoutManager(Context context) {
        super(context);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
