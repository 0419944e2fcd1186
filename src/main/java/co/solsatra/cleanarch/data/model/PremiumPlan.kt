/*
 * Models premium status either as an active plan read from JSON, with a default for every field,
 * or as the single NoActivePlan object.
 */
package co.solsatra.cleanarch.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import billing.ProductNames

sealed class PremiumPlan {
	@JsonClass(generateAdapter = true)
	data class ActivePremiumPlan(
		val id: Long = 0,
		val userId: Long = 0,
		val timestamp: Long = 0,
		val timestampStart: Long = 0,
		val originalTimestampStart: Long = 0,
		val timestampEnd: Long = 0,
		val runningTime: String = "",
		val type: String = "",
		val amount: Long = 0,
		val storeType: String = "",
		val productId: String = "",
		@Json(name = "googlePlaystoreData")
		val playStoreData: GooglePlayData? = null,
	) : PremiumPlan() {
		/**
		 * Recomputed on every read; the three Play Store ids are null when playStoreData is null.
		 */
		val productName
			get() = ProductNames.productName(
				productId,
				playStoreData?.googleProductId,
				playStoreData?.googleBasePlanId,
				playStoreData?.googleOfferId,
			)
	}

	data object NoActivePlan : PremiumPlan()
}
