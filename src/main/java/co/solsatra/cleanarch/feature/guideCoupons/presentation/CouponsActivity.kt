/*
 * Shows the user's coupons from CouponsViewModel and sends redeem taps back to it. onCreate asks
 * the view model to fetch, then collects its uiState while started. render redraws the whole
 * screen from each state. The view model owns all state, so the screen keeps nothing between
 * renders.
 */
package co.solsatra.cleanarch.feature.guideCoupons.presentation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.BaseActivity
import co.solsatra.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The guide's coupons (the screen of the cleanarch CouponsViewModel): each with its code and what
 * it gives, redeemed with its button.
 */
@AndroidEntryPoint(BaseActivity::class)
class CouponsActivity : Hilt_CouponsActivity() {

    private val viewModel: CouponsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupons)
        setTitle(R.string.coupons_title)
        // This runs on every creation, including after a configuration change, so the fetch is
        // repeated then.
        viewModel.fetchCoupons()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it) }
            }
        }
    }

    private fun render(state: CouponsViewModel.UiState) {
        findViewById<View>(R.id.coupons_loading)!!.visibility = if (state.isLoading != null) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.coupons_error)!!.text = state.error?.message.orEmpty()
        val list = findViewById<LinearLayout>(R.id.coupons_list)!!
        // Each state rebuilds the rows from scratch, so rows from an earlier list never linger.
        list.removeAllViews()
        for (coupon in state.coupons) {
            val row = layoutInflater.inflate(R.layout.listview_coupon_row, list, false)
            row.findViewById<TextView>(R.id.coupon_code)!!.text = coupon.code
            row.findViewById<TextView>(R.id.coupon_title)!!.text = coupon.title
            val redeem = row.findViewById<Button>(R.id.coupon_redeem)!!
            // A redeemed coupon keeps its row, but its button is disabled and labelled as
            // redeemed.
            redeem.isEnabled = !coupon.redeemed
            redeem.setText(if (coupon.redeemed) R.string.coupons_redeemed else R.string.coupons_redeem)
            // The coupon is captured per row, so a tap redeems exactly the coupon that row shows.
            redeem.setOnClickListener { viewModel.redeemCoupon(coupon) }
            list.addView(row)
        }
    }
}
