package billing.play.store.inapp.iab.helper.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing helper's inventory (the app store is not rebuilt here): the purchases
 * the user owns, by sku.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
