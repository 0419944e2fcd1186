/*
 * Hosts the setup navigation graph and recolors the system bars whenever the destination changes.
 * onCreate turns on edge-to-edge drawing, inflates the layout and ties SetupViewModel to this
 * activity's lifecycle. It then registers the activity as a destination listener on the
 * NavHostFragment's controller. Orientation is full-sensor when MainApplication.isEnlarged() is
 * true, and otherwise portrait.
 */
package co.solsatra.cleanarch.presentation

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import co.solsatra.R
import co.solsatra.application.MainApplication
import dagger.hilt.android.AndroidEntryPoint
import je.ThemeColor
import y8.ActivitySetupBinding

@AndroidEntryPoint(BaseActivity::class)
class SetupActivity : Hilt_SetupActivity(), NavController.OnDestinationChangedListener {
    companion object {
        private val TAG = SetupActivity::class.java.simpleName
    }

    private lateinit var binding: ActivitySetupBinding

    private lateinit var navController: NavController

    private val viewModel: SetupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the transparent bar colors set below show the
        // screen underneath.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivitySetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.attachLifecycle(lifecycle)

        // The cast fails if the layout has no NavHostFragment under this id.
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_setup) as NavHostFragment
        navController = navHost.navController
        navController.addOnDestinationChangedListener(this)

        requestedOrientation =
            if (MainApplication.isEnlarged()) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun applyDestinationColors(navDestination: NavDestination) {
        // The status bar is colored only on API 23 and up, and the navigation bar only on API 27
        // and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val statusBarColor = when (navDestination.id) {
                // Welcome, login and register get a transparent status bar, and every other
                // destination gets white.
                R.id.navigation_welcome, R.id.navigation_login, R.id.navigation_register -> android.R.color.transparent
                else -> android.R.color.white
            }
            window.statusBarColor = ContextCompat.getColor(this, statusBarColor)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                val navigationBarColor = when (navDestination.id) {
                    // Only welcome gets a transparent navigation bar.
                    R.id.navigation_welcome -> ContextCompat.getColor(this, android.R.color.transparent)
                    else -> ThemeColor.SURFACE_2.resolve(this)
                }

                window.navigationBarColor = navigationBarColor
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        applyDestinationColors(destination)
    }
}
