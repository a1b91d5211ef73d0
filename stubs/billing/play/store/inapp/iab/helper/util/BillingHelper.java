package billing.play.store.inapp.iab.helper.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-app billing helper that talks to the app store's billing service (the store
 * is not rebuilt here). Setup succeeds; the user owns nothing, so the inventory is empty and a
 * purchase flow answers unpaid. The public key is never checked.
 */
public class BillingHelper {

    /**
     * What the store stand-in says the user has bought. Nothing in the app adds to it: only a
     * test's own call does, and that test clears it again.
     */
    public static final Set<String> testPurchases = new HashSet<String>();

    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_UNAVAILABLE = 4;

    private boolean setUp;

    public interface SetupListener {
        void onSetupResult(BillingResult result);
    }

    public interface InventoryListener {
        void onInventoryResult(BillingResult result, Inventory inventory);
    }

    public interface PurchaseListener {
        void onPurchaseResult(BillingResult result, Purchase purchase);
    }

    public BillingHelper(Context context, String publicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(SetupListener listener) {
        setUp = true;
        listener.onSetupResult(new BillingResult(OK, "Setup successful."));
    }

    public void queryInventoryAsync(InventoryListener listener) {
        if (!setUp) {
            listener.onInventoryResult(new BillingResult(ITEM_UNAVAILABLE, "Billing is not set up."), null);
            return;
        }
        Inventory inventory = new Inventory();
        for (String sku : testPurchases) {
            inventory.addPurchase(new Purchase(sku, ""));
        }
        listener.onInventoryResult(new BillingResult(OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseListener listener, String payload) {
        if (!setUp || !testPurchases.contains(sku)) {
            listener.onPurchaseResult(new BillingResult(USER_CANCELED, "Not paid: " + sku), null);
            return;
        }
        listener.onPurchaseResult(new BillingResult(OK, "Purchase successful."), new Purchase(sku, payload));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        setUp = false;
    }
}
