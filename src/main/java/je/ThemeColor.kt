/*
 * Converts each constant's elevation from dp to pixels and composites the surface overlay at that
 * height; for example, 3 dp at density 2.0 gives 6 px.
 */
package je

import android.content.Context
import com.google.android.material.elevation.ElevationOverlayProvider

/** Theme colours of the surface tones: the theme's surface with the elevation overlay of its level. */
enum class ThemeColor(private val elevationDp: Float) {
    SURFACE_2(3f);

    fun resolve(context: Context): Int =
        ElevationOverlayProvider(context).compositeOverlayWithThemeSurfaceColorIfNeeded(
            elevationDp * context.resources.displayMetrics.density
        )
}
