/*
 * Describes one subscription product, backed either by billing SkuDetails or, in mockup mode, by a
 * product id that maps to built-in values. Each getter checks mockupProductId first, so a mockup
 * package never reads skuDetails for the values it handles, and it falls back to skuDetails
 * otherwise. Prices are converted from micros into currency units, and periods are read from ISO
 * 8601 duration codes such as P1M into days or months. From those come the per-month breakdown
 * price, the discount and saving percentages, and currency strings formatted for the device
 * locale.
 */
package co.solsatra.premium.fullscreen;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class SubscriptionPackage {
	public static final String TAG = "SubscriptionPackage";

	String name;
	boolean selected;

	/**
	 * This is the monthly reference price for getSaving, and a value of 0 or less makes getSaving
	 * use the 3-month package's breakdown price instead.
	 */
	float basePriceForCalculatingSavings;

	SkuDetails skuDetails;
	String mockupProductId;

	public float getBasePriceForCalculatingSavings() {
		return basePriceForCalculatingSavings;
	}

	public void setBasePriceForCalculatingSavings(float basePriceForCalculatingSavings) {
		this.basePriceForCalculatingSavings = basePriceForCalculatingSavings;
	}

	/**
	 * Real mode: every value comes from these SkuDetails.
	 */
	public SubscriptionPackage(SkuDetails subscriptionSkuDetails) {
		skuDetails = subscriptionSkuDetails;
	}

	// for mockup mode
	public SubscriptionPackage(String productId) {
		// While this is non-null it takes precedence over skuDetails everywhere, including after
		// setSkuDetails.
		mockupProductId = productId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getPrice() {
		// Mockup ids are matched case-insensitively against a fixed table of prices in EUR.
		if (mockupProductId != null) {
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_1m")) {
				return 4.99F;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v3.club_1m")) {
				return 7.49F;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v3.club_12m")) {
				return 59.99F;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_3m")) {
				return 74.99F;
			}

			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m")) {
				return 98.99F;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_12m")) {
				return 149.99F;
			}

			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m")) {
				return 98.99F;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.trial_7d")) {
				return 98.99F;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.discount_25")) {
				return 98.99F;
			}
		}

		// Micros are converted to units, for example 4,990,000 / 10000 = 499, then / 100 = 4.99.
		return skuDetails.getPriceAmountMicros() / 10000F / 100F;
	}

	/**
	 * @return Eg. 7
	 */
	public int getFreeTrialPeriodDays() {
		if (mockupProductId != null) {
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m")) {
				return 0;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.trial_7d")) {
				return 7;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.discount_25")) {
				return 0;
			}
		}

		Log.d(TAG, "skuDetails.getFreeTrialPeriod() -> " + skuDetails.getFreeTrialPeriod());

		// Only these duration codes are recognised, and any other code, including an empty one,
		// gives 0 days.
		if (skuDetails.getFreeTrialPeriod().equalsIgnoreCase("P1D")) {
			return 1;
		}
		if (skuDetails.getFreeTrialPeriod().equalsIgnoreCase("P3D")) {
			return 3;
		}
		if (skuDetails.getFreeTrialPeriod().equalsIgnoreCase("P7D")) {
			return 7;
		}
		if (skuDetails.getFreeTrialPeriod().equalsIgnoreCase("P1W")) {
			return 7;
		}
		if (skuDetails.getFreeTrialPeriod().equalsIgnoreCase("P1M")) {
			return 30;
		}

		return 0;
	}

	public String getPriceFormatted() {
		// The currency symbol follows getCurrency() while separators follow the device locale, for
		// example 12,49 € in a German locale.
		NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
		format.setCurrency(java.util.Currency.getInstance(getCurrency()));

		return format.format(getPrice());
	}

	public float getIntroductoryPrice() {
		if (mockupProductId != null) {
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m")) {
				return 98.99F;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.trial_7d")) {
				return 98.99F;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.discount_25")) {
				return 73.99F;
			}
		}

		// Uses the same micros-to-units conversion as getPrice.
		return skuDetails.getIntroductoryPriceAmountMicros() / 10000F / 100F;
	}

	public String getIntroductoryPriceFormatted() {
		NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
		format.setCurrency(java.util.Currency.getInstance(getCurrency()));

		return format.format(getIntroductoryPrice());
	}

	/**
	 * @return Eg. 7 - for seven days
	 */
	public int getIntroductoryPeriodDays() {
		if (mockupProductId != null) {
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m")) {
				return 0;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.trial_7d")) {
				return 7;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.discount_25")) {
				return 180;
			}
		}

		// The subscription period code is mapped to days here, so periods of a month or longer
		// beyond P1M give 0.
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P1D")) {
			return 1;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P3D")) {
			return 3;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P7D")) {
			return 7;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P1W")) {
			return 7;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P1M")) {
			return 30;
		}

		return 0;
	}

	/**
	 * @return Eg. 2 - for two months
	 */
	public int getIntroductoryPeriodMonths() {
		if (mockupProductId != null) {
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m")) {
				return 0;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.trial_7d")) {
				return 0;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.discount_25")) {
				return 6;
			}
		}

		// Four weeks counts as one month here.
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P4W")) {
			return 1;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P1M")) {
			return 1;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P3M")) {
			return 3;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P6M")) {
			return 6;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P12M")) {
			return 12;
		}

		return 0;
	}

	/**
	 * @return Eg. 25 (%)
	 */
	public int getDiscountPercentage() {
		// A null mockup id makes both checks false, so real packages go straight to the formula.
		if ("co.solsatra.v2.premium_6m.discount_25".equalsIgnoreCase(mockupProductId)) {
			return 25;
		}
		if ("co.solsatra.v2.premium_6m.trial_7d".equalsIgnoreCase(mockupProductId)) {
			return 0;
		}

		// The cast truncates, and equal prices give 0, for example 98.99 / 98.99 leads to 100 × 0
		// = 0.
		return (int) (100F * (1F - (getIntroductoryPrice() / getPrice())));
	}

	public float getBreakdownPrice() {
		// A monthly package returns its full price without rounding.
		if (getSubscriptionPeriodMonths() == 1) {
			return getPrice();
		}
		// Rounds down to whole cents, for example 74.99 / 3 = 24.9966, then floor(2499.66) = 2499,
		// giving 24.99.
		return (float) Math.floor(100F * (getPrice() / getSubscriptionPeriodMonths())) / 100F;
	}

	public String getBreakdownPriceFormatted() {
		NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
		format.setCurrency(java.util.Currency.getInstance(getCurrency()));

		return format.format(getBreakdownPrice());
	}

	public String getCurrency() {
		// Mockup prices are always in EUR, and Currency.getInstance in the formatters throws
		// IllegalArgumentException for a code it does not know.
		if (mockupProductId != null) {
			return "EUR";
		}
		return skuDetails.getPriceCurrencyCode();
	}

	/**
	 * @return Eg. 6 - for six months.
	 */
	public int getSubscriptionPeriodMonths() {
		if (mockupProductId != null) {
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_1m")) {
				return 1;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v3.club_1m")) {
				return 1;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v3.club_12m")) {
				return 12;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_3m")) {
				return 3;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m")) {
				return 6;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_12m")) {
				return 12;
			}

			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m")) {
				return 6;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.trial_7d")) {
				return 6;
			}
			if (mockupProductId.equalsIgnoreCase("co.solsatra.v2.premium_6m.discount_25")) {
				return 6;
			}
		}

		// A weekly period counts as one month, P1Y as 12, and any code not listed gives 0.
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P1W")) {
			return 1;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P1M")) {
			return 1;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P3M")) {
			return 3;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P6M")) {
			return 6;
		}
		if (skuDetails.getSubscriptionPeriod().equalsIgnoreCase("P1Y")) {
			return 12;
		}

		return 0;
	}

	public String getId() {
		if (mockupProductId != null) {
			return mockupProductId;
		}

		return skuDetails.getSku();
	}

	public SkuDetails getSkuDetails() {
		return skuDetails;
	}

	public void setSkuDetails(SkuDetails inputSkuDetails) {
		skuDetails = inputSkuDetails;
	}

	public int getSaving() {

		// These ids have fixed savings, and every other id is computed from the breakdown price.
		if ("co.solsatra.v2.premium_1m".equalsIgnoreCase(getId())) {
			return 0;
		}
		if ("co.solsatra.v3.club_1m".equalsIgnoreCase(getId())) {
			return 0;
		}
		if ("co.solsatra.v3.club_12m".equalsIgnoreCase(getId())) {
			return 0;
		}
		if ("co.solsatra.v2.premium_3m".equalsIgnoreCase(getId())) {
			return 0;
		}
		if ("co.solsatra.v2.premium_6m.trial_7d".equalsIgnoreCase(getId())) {
			return 0;
		}
		if ("co.solsatra.v2.premium_6m.discount_25".equalsIgnoreCase(getId())) {
			return 25;
		}

		// Without a configured base price, the monthly price of the 3-month package is the reference
		float basePriceForSavings = basePriceForCalculatingSavings > 0 ? basePriceForCalculatingSavings : new SubscriptionPackage("co.solsatra.v2.premium_3m").getBreakdownPrice();

		// For example, the mockup 12-month package gives 12.49 / 24.99 = 0.5002, so round(49.98) =
		// 50, and the 6-month package gives 16.49 / 24.99, leading to 34.
		return Math.round(100 * (1 - (getBreakdownPrice() / basePriceForSavings)));
	}
}
