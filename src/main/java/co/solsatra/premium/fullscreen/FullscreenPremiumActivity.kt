// Minimal: owned by part12
package co.solsatra.premium.fullscreen

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import co.solsatra.Trigger

/** The premium packages, offered full screen. */
class FullscreenPremiumActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun startBuyFullscreenPremiumActivity(context: Context?, productId: String?, trigger: String?) {
            context?.startActivity(
                Intent(context, FullscreenPremiumActivity::class.java)
                    .putExtra("productId", productId).putExtra("trigger", trigger)
            )
        }

        @JvmStatic
        fun start(context: Context?, productId: String?, trigger: Trigger?) {
            context?.startActivity(
                Intent(context, FullscreenPremiumActivity::class.java)
                    .putExtra("productId", productId).putExtra("trigger", trigger?.value)
            )
        }
    }
}
