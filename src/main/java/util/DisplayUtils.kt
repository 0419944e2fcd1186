/*
 * Turns a float dp value into whole pixels with BaseCompatActivity's conversion.
 */
package util

import android.content.Context
import co.solsatra.BaseCompatActivity

/** Sizes for views built in code. */
object DisplayUtils {
    fun dpToPx(dp: Float, context: Context): Int = BaseCompatActivity.convertDpToPixel(dp, context)
}
