/*
 * Holds one purchasable product offer and the string ids of the known products. Calling setId with
 * a known id fills units from a fixed table, and setPrice then derives priceUnit as price divided
 * by units, so setId must come before setPrice. The static getType maps an id to the billing
 * library's subscription or in-app type, while the instance getType only returns whatever setType
 * stored. The remaining fields are plain values set and read through accessors.
 */
package co.solsatra.endpoint.objects;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

public class Premium {

    public static final String SINGLE_MATCHING_1 = "0001_single_matching";
    public static final String SINGLE_MATCHING_10 = "0002_single_matching";
    public static final String SINGLE_MATCHING_25 = "0003_single_matching";

    // Term based packets
    public static final String PREMIUM_SUBSCRIPTION_1_MONTH = "0007_premium_sub";
    public static final String PREMIUM_SUBSCRIPTION_3_MONTHS = "0008_premium_sub";
    public static final String PREMIUM_SUBSCRIPTION_6_MONTHS = "0009_premium_sub";

    // Trial period
    public static final String PREMIUM_TRIAL_SUB_1 = "0004_trial_period_premium_sub";

    public static final String DIRECT_CHAT_1 = "0001_direct_chat";

    public static final String CLUB_SUBSCRIPTION_1_MONTH = "club_subscription_1_month";

    String id;
    int units;
    String name;
    float priceUnit;
    float save;
    float price;
    String priceFormatted;
    String currencyCode;
    boolean selected;
    String type;
    int freeTrialDays;
    SkuDetails skuDetails;

    public Premium() {}

    public String getType() {
        return type;
    }

    /**
     * Each known id sets units through its own equals check; an unknown id leaves units as it was,
     * and a null id throws NullPointerException. For example, "0002_single_matching" gives 10
     * units.
     */
    public void setId(String id) {
        this.id = id;
        if (id.equals(SINGLE_MATCHING_1)) setUnits(1);
        if (id.equals(SINGLE_MATCHING_10)) setUnits(10);
        if (id.equals(SINGLE_MATCHING_25)) setUnits(25);
        if (id.equals(PREMIUM_SUBSCRIPTION_1_MONTH)) setUnits(1);
        if (id.equals(PREMIUM_SUBSCRIPTION_3_MONTHS)) setUnits(3);
        if (id.equals(PREMIUM_SUBSCRIPTION_6_MONTHS)) setUnits(6);
        if (id.equals(PREMIUM_TRIAL_SUB_1)) setUnits(1);
        if (id.equals(DIRECT_CHAT_1)) setUnits(1);
    }
    /**
     * With units 10, setPrice(20) gives priceUnit 2.0; if units is still 0 the float division
     * yields Infinity, or NaN for a zero price, rather than throwing.
     */
    public void setPrice(float price) {
        this.price = price;
        priceUnit = price / getUnits();
    }

    public Premium(boolean selected) {
        this.selected = selected;
    }

    /**
     * Only the three premium subscription terms and the trial id count as subscriptions; every
     * other id, including unknown ones, gets the in-app type, and a null id throws
     * NullPointerException.
     */
    public static String getType(String id) {
        if(id.equals(PREMIUM_SUBSCRIPTION_1_MONTH) || id.equals(PREMIUM_SUBSCRIPTION_3_MONTHS) || id.equals(PREMIUM_SUBSCRIPTION_6_MONTHS) || id.equals(PREMIUM_TRIAL_SUB_1)) {
            return BillingClient.SkuType.SUBS;
        }
        return BillingClient.SkuType.INAPP;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getFreeTrialDays() {
        return freeTrialDays;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceFormatted() {
        return priceFormatted;
    }

    public float getPriceUnit() {
        return priceUnit;
    }

    public float getSave() {
        return save;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public int getUnits() {
        return units;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setFreeTrialDays(int freeTrialDays) {
        this.freeTrialDays = freeTrialDays;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceFormatted(String priceFormatted) {
        this.priceFormatted = priceFormatted;
    }

    /**
     * Overwrites the per-unit price derived by setPrice; a later setPrice replaces this value
     * again.
     */
    public void setPriceUnit(float priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setSave(float save) {
        this.save = save;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnits(int units) {
        this.units = units;
    }

}
