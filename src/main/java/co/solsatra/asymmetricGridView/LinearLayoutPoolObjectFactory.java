/*
 * Builds a fresh LinearLayout on the stored Context with no attribute set each time a pool asks
 * this factory for a new object.
 */
package co.solsatra.asymmetricGridView;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutPoolObjectFactory implements PoolObjectFactory<LinearLayout> {
    private final Context context;

    public LinearLayoutPoolObjectFactory(Context context) {
        this.context = context;
    }

    @Override
    public LinearLayout createObject() {
        return new LinearLayout(context, null);
    }
}
