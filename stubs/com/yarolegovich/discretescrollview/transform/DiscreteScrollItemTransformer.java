// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which no registry
// serves: changes an item view by its place, from -1 (one item before the centre) through 0
// (centred) to 1 (one item after).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
