/*
 * Static display helpers that turn density-independent pixels into whole pixels and read the
 * default display's pixel width.
 */
package co.solsatra.asymmetricGridView;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class Utils {
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10dp at density 1.5
        // gives 15.5, which becomes 15, and 3dp gives 5.0, which becomes 5.
        return (int) (dp * scale + 0.5f);
    }

    static int getScreenWidth(Context context) {
        // A null context yields width 0 instead of an exception.
        if (context == null) {
            return 0;
        }
        return getDisplayMetrics(context).widthPixels;
    }

    static DisplayMetrics getDisplayMetrics(Context context) {
        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
