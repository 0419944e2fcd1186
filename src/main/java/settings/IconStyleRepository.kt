/*
 * Reads the chosen icon style from private shared preferences on every call.
 */
package settings

import android.content.Context
import co.solsatra.endpoint.objects.IconStyle
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The app icon style the user chose (the new one unless the old one was chosen). */
@Singleton
class IconStyleRepository @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * A missing entry yields NEW; a stored string must match an IconStyle constant name exactly,
     * or valueOf throws.
     */
    fun getIconStyle(): IconStyle = IconStyle.valueOf(
        context.getSharedPreferences("icon_style", Context.MODE_PRIVATE).getString("icon_style", null) ?: IconStyle.NEW.name
    )
}
