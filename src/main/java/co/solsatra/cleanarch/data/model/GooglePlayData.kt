package co.solsatra.cleanarch.data.model

/**
 * The Play Store identity of a purchased plan: product, base plan and offer.
 */
data class GooglePlayData(
    val googleProductId: String = "",
    val googleBasePlanId: String = "",
    val googleOfferId: String = ""
)
