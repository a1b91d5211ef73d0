package billing.play.store.inapp.iab.helper.util;

/**
 * Stand-in for the billing helper's record of one purchase (the app store is not rebuilt here):
 * its sku and the developer payload the purchase flow was given.
 */
public class Purchase {
    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    /** The payload comes back as it was sent; a purchase without one fails. */
    public boolean verifyPayload() {
        return developerPayload != null;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }
}
