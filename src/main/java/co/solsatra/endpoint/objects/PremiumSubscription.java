/*
 * Carries one purchase record: ids, price, product, type, amount and a set of timestamps, plus
 * store-specific details in one of two nested holders. The class has no logic; every accessor
 * reads or writes a field directly, and nothing ties storeType to which nested holder is filled.
 * The three string constants are not read anywhere in this class. Fields are package-private, so
 * code in the same package can change them without going through the setters.
 */
package co.solsatra.endpoint.objects;

public class PremiumSubscription {

    public static final String PREMIUM_SUBSCRIPTION = "premium_subscription";
    public static final String SINGLE_DATE_INVITES = "single_date_invites";
    public static final String DIRECT_CHAT = "direct_chat";

    /**
     * No constructor is declared, so the implicit no-argument one leaves every number at 0 and
     * every reference at null until a setter runs.
     */
    long id;
    long userId;
    double price;
    String storeType;
    AppleItunesData appleItunesData;
    /**
     * Unset holders stay null; the getters return the same nested object that was stored, so
     * changes made through it show on this record.
     */
    GooglePlayStoreData googlePlaystoreData;
    String productId;
    String type;
    int amount;
    /**
     * runningTime is kept as free text and is not parsed into or checked against the timestamps.
     */
    String runningTime;
    long timestamp;
    /**
     * The four timestamp fields are independent longs; no ordering between originalTimestampStart,
     * timestampStart and timestampEnd is checked, and each reads 0 until set.
     */
    long originalTimestampStart;
    long timestampStart;
    long timestampEnd;

    public int getAmount() {
        return amount;
    }

    public AppleItunesData getAppleItunesData() {
        return appleItunesData;
    }

    public GooglePlayStoreData getGooglePlaystoreData() {
        return googlePlaystoreData;
    }

    public long getId() {
        return id;
    }

    public long getOriginalTimestampStart() {
        return originalTimestampStart;
    }

    public double getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public String getStoreType() {
        return storeType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimestampEnd() {
        return timestampEnd;
    }

    public long getTimestampStart() {
        return timestampStart;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Replaces any previous Apple holder reference; passing null clears it.
     */
    public void setAppleItunesData(AppleItunesData appleItunesData) {
        this.appleItunesData = appleItunesData;
    }

    /**
     * Replaces any previous Google holder; the Apple holder is left untouched, so both can be set
     * at once.
     */
    public void setGooglePlaystoreData(GooglePlayStoreData googlePlaystoreData) {
        this.googlePlaystoreData = googlePlaystoreData;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOriginalTimestampStart(long originalTimestampStart) {
        this.originalTimestampStart = originalTimestampStart;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestampEnd(long timestampEnd) {
        this.timestampEnd = timestampEnd;
    }

    public void setTimestampStart(long timestampStart) {
        this.timestampStart = timestampStart;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Holds three string fields for a purchase made through the Apple store; all start null and
     * are stored without validation. As a static nested class it can be created without a
     * PremiumSubscription instance.
     */
    public static class AppleItunesData {
        String appleEnviroment;
        String appleProductId;
        String appleTransactionId;

        public String getAppleEnviroment() {
            return appleEnviroment;
        }

        public String getAppleProductId() {
            return appleProductId;
        }

        public String getAppleTransactionId() {
            return appleTransactionId;
        }

        public void setAppleEnviroment(String appleEnviroment) {
            this.appleEnviroment = appleEnviroment;
        }

        public void setAppleProductId(String appleProductId) {
            this.appleProductId = appleProductId;
        }

        public void setAppleTransactionId(String appleTransactionId) {
            this.appleTransactionId = appleTransactionId;
        }
    }

    /**
     * Same pattern for the Google Play store: four strings and an int purchase type that reads 0
     * until setGooglePurchaseType is called.
     */
    public static class GooglePlayStoreData {
        String googleOrderId;
        String googlePackageName;
        String googleProductId;
        String googlePurchaseToken;
        int googlePurchaseType;

        public String getGoogleOrderId() {
            return googleOrderId;
        }

        public String getGooglePackageName() {
            return googlePackageName;
        }

        public String getGoogleProductId() {
            return googleProductId;
        }

        public String getGooglePurchaseToken() {
            return googlePurchaseToken;
        }

        public int getGooglePurchaseType() {
            return googlePurchaseType;
        }

        public void setGoogleOrderId(String googleOrderId) {
            this.googleOrderId = googleOrderId;
        }

        public void setGooglePackageName(String googlePackageName) {
            this.googlePackageName = googlePackageName;
        }

        public void setGoogleProductId(String googleProductId) {
            this.googleProductId = googleProductId;
        }

        public void setGooglePurchaseToken(String googlePurchaseToken) {
            this.googlePurchaseToken = googlePurchaseToken;
        }

        public void setGooglePurchaseType(int googlePurchaseType) {
            this.googlePurchaseType = googlePurchaseType;
        }
    }
}
