/*
 * Draws the plan fields from the view model's state and turns taps into view model calls or new
 * screens. The plan switch only asks the view model, which answers with an event. An active plan
 * opens the Play Store subscription page for its product and this package; anything else opens the
 * full-screen premium offer. The benefits link records the same trigger before it opens that
 * offer.
 */
package co.solsatra.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.BaseActivity
import co.solsatra.Trigger
import co.solsatra.cleanarch.data.model.PremiumPlan
import co.solsatra.cleanarch.feature.premiumSettings.presentation.PremiumSettingsViewModel
import co.solsatra.databinding.ActivitySettingsPremiumBinding
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The user's premium plan (opened from the settings): the product, who sold it, since and until
 * when, as the backend holds it (the cleanarch PremiumSettingsViewModel). Managing the plan opens
 * the store's subscriptions, or the premium screen when there is no plan.
 */
@AndroidEntryPoint(BaseActivity::class)
class SettingsPremiumActivity : Hilt_SettingsPremiumActivity() {

    private val viewModel: PremiumSettingsViewModel by viewModels()
    private lateinit var binding: ActivitySettingsPremiumBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // What opens comes back later as an event handled in handle.
        binding.settingsPremiumSwitch.setOnClickListener { viewModel.onManagePlanClicked() }
        binding.settingsPremiumBenefits.setOnClickListener {
            viewModel.trackTrigger(Trigger.PREMIUM_SETTINGS)
            FullscreenPremiumActivity.startWithTrigger(this, Trigger.PREMIUM_SETTINGS)
        }
        binding.settingsPremiumFaq.setOnClickListener { openFaq(this, "premium") }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiStateFlow.collect { render(it) } }
                launch { viewModel.events.collect { handle(it) } }
            }
        }
    }

    private fun render(state: PremiumSettingsViewModel.UiState) {
        // Each missing value is shown as "-".
        binding.premiumProduct.text = state.packageId ?: "-"
        binding.premiumPurchasedBy.text = state.purchasedBy ?: "-"
        binding.premiumSince.text = state.startDate ?: "-"
        binding.premiumEnds.text = state.endDate ?: "-"
        // A plan without an end date hides the whole row.
        binding.premiumEndsLayout.visibility = if (state.endDate == null) View.GONE else View.VISIBLE
        // An error's message goes into the product title, not into a dialog; a state without an
        // error leaves the title as it is.
        state.error?.let { binding.premiumProductTitle.text = it.message.asString(this) }
    }

    private fun handle(event: PremiumSettingsViewModel.UiEvent) {
        when (event) {
            is PremiumSettingsViewModel.UiEvent.PlanSelectedEvent -> {
                val plan = event.plan
                if (plan is PremiumPlan.ActivePremiumPlan) {
                    // The sku and package query parameters pick out this subscription on the store
                    // page.
                    val uri = Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon()
                        .appendQueryParameter("sku", plan.productId)
                        .appendQueryParameter("package", packageName).build()
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else {
                    FullscreenPremiumActivity.startWithTrigger(this, Trigger.PREMIUM_SETTINGS)
                }
            }
            else -> FullscreenPremiumActivity.startWithTrigger(this, Trigger.PREMIUM_SETTINGS)
        }
    }
}
