/*
 * Draws the given content inside a Box that fills the available space on the white colour
 * resource; no Material theme or typography is applied here.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import co.solsatra.R

/** The app's look for its Compose screens: their content on the app's white surface. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.quantum_white_100))) {
        content()
    }
}
