package billing

/**
 * Names of the store products the app sells.
 */
object ProductNames {

    /** The period a plan's price is shown for. */
    enum class DisplayPeriod {
        WEEKLY,
        MONTHLY
    }

    /**
     * The name that tells a plan apart: the Play product with its base plan and offer where the
     * plan has them, else the backend's product id.
     */
    fun productName(
        productId: String,
        googleProductId: String?,
        googleBasePlanId: String?,
        googleOfferId: String?
    ): String =
        if (googleProductId.isNullOrEmpty()) productId
        else listOf(googleProductId, googleBasePlanId, googleOfferId).filterNot { it.isNullOrEmpty() }.joinToString(":")
}
