package co.solsatra.cleanarch.feature.guideCoupons.domain.model

/** A guide coupon of the user: its code and what it gives, redeemed once. */
data class Coupon(
    val id: Long = 0,
    val code: String = "",
    val title: String = "",
    val redeemed: Boolean = false
)
