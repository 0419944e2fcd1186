/*
 * Converts an integer dp value to whole pixels through BaseCompatActivity's converter.
 */
package util

import android.content.Context
import co.solsatra.BaseCompatActivity

/** Converts dp to pixels. */
object DimenConverter {
    fun convert(dp: Int, context: Context): Int = BaseCompatActivity.convertDpToPixel(dp.toFloat(), context)
}
