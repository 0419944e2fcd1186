/*
 * The launcher activity: it shows the splash, collects StartViewModel's events while started, and
 * hands the launch intent to handleIntent. Every event handled here opens MainActivity and closes
 * this screen.
 */
package co.solsatra.cleanarch.feature.start.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.MainActivity
import co.solsatra.databinding.ActivitySplashBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The launcher: shows the splash while StartViewModel decides where the app starts. */
@AndroidEntryPoint(AppCompatActivity::class)
class StartActivity : Hilt_StartActivity() {

    private val viewModel: StartViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        // MainActivity sends a logged-out user on to the welcome screen.
                        StartViewModel.StartEvent.NavigateToMainActivityEvent,
                        StartViewModel.StartEvent.DebugLoginSuccessEvent,
                        StartViewModel.StartEvent.DebugLoginErrorEvent -> {
                            startActivity(Intent(this@StartActivity, MainActivity::class.java))
                            // Finishing keeps the splash out of the back stack, so pressing back
                            // in MainActivity does not return here.
                            finish()
                        }
                    }
                }
            }
        }
        // A recreated activity skips this, so the launch intent is handled only on the first
        // creation.
        if (savedInstanceState == null) viewModel.handleIntent(intent)
    }
}
