/*
 * Billing periods, each paired with its lowercase string form.
 */
package co.solsatra.cleanarch.data.model

enum class PricingType(val value: String) {
	WEEKLY("weekly"),
	MONTHLY("monthly"),
}
