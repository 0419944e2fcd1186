/*
 * Two product kinds, Subscription and Onetime, with no extra data.
 */
package co.solsatra.cleanarch.data.model

enum class ProductType {
	Subscription,
	Onetime,
}
