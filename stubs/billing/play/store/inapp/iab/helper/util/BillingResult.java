package billing.play.store.inapp.iab.helper.util;

/**
 * Stand-in for the billing helper's result of one call to the app store (the store is not rebuilt
 * here): a response code, 0 for success, and a message.
 */
public class BillingResult {
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
