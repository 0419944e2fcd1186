// Minimal: common class (UiText), the lead merges twins
package w7

import android.content.Context
import androidx.annotation.StringRes

/** A text for the screen: a string resource, resolved with the screen's context. */
sealed class UiText {
    data class Res(@StringRes val id: Int) : UiText()

    data class StringResource(@StringRes val id: Int) : UiText()

    fun asString(context: Context): String = when (this) {
        is Res -> context.getString(id)
        is StringResource -> context.getString(id)
    }
}
