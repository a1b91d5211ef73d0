package com.cynelor.kanji123;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import billing.play.store.inapp.iab.helper.util.BillingHelper;
import billing.play.store.inapp.iab.helper.util.BillingResult;
import billing.play.store.inapp.iab.helper.util.Inventory;
import billing.play.store.inapp.iab.helper.util.Purchase;

public class PremiumActivity extends Activity implements View.OnClickListener {

    SharedPreferences settingsPrefs;
    String languageCode;
    TextView sentenceOneText;
    TextView sentenceTwoText;
    TextView restoreText;
    Button priceButton;
    Button backButton;

    // *IAP* プレミアムを持っているか否か
    boolean premium = false;
    BillingHelper billingHelper;

    // *IAP*===============================================
    BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {
        @Override
        public void onInventoryResult(BillingResult result, Inventory inventory) {

            Log.d("TrivialDrive", "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) return;

            Log.d("TrivialDrive", "Query inventory was successful.");

            // Do we have the premium upgrade?
            Purchase premiumPurchase = inventory.getPurchase("kanji123_premium");
            premium = (premiumPurchase != null && verifyPurchase(premiumPurchase));
            Log.d("TrivialDrive", "User is " + (premium ? "PREMIUM" : "NOT PREMIUM"));
            if (premium) {
                // *IAP* removes Ads
                SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("removeAds", true);
                editor.commit();
                updatePremiumView();
            }
            Log.d("TrivialDrive", "Initial inventory query finished; enabling main UI.");
        }
    };
    // =========================================

    void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton("OK", null);
        Log.d("TrivialDrive", "Showing alert dialog: " + message);
        builder.create().show();
    }

    /**
     * Accepts every purchase without checking its payload.
     */
    boolean verifyPurchase(Purchase purchase) {
        purchase.verifyPayload();

        return true;
    }

    // *IAP*【PurchaseListener】=============================
    BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {
        @Override
        public void onPurchaseResult(BillingResult result, Purchase purchase) {
            Log.d("TrivialDrive", "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                return;
            }
            if (!verifyPurchase(purchase)) {
                return;
            }

            Log.d("TrivialDrive", "Purchase successful.");

            if (purchase.getSku().equals("kanji123_premium")) {
                Log.d("TrivialDrive", "Purchase is premium upgrade. Congratulating user.");
                showMessage("Thank you for upgrading to premium!");
                premium = true;
                // *IAP* removes Ads
                SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("removeAds", true);
                editor.commit();
                updatePremiumView();
            }
        }
    };
    //==========================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TrivialDrive", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (billingHelper == null) {

        } else {
            // Pass on the activity result to the helper for handling
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d("TrivialDrive", "onActivityResult handled by IABUtil.");
            }
        }
    }


    @Override
    public void onClick(View v) {
        // launch the premium purchase UI flow.
        // We will be notified of completion via purchaseListener
        Log.d("TrivialDrive", "Upgrade button clicked; launching purchase flow for upgrade.");

        String PAYLOAD = "";
        billingHelper.launchPurchaseFlow(this,
                "kanji123_premium",
                10001, purchaseListener, PAYLOAD);




    }

    //========================================================================
    //========================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        //SharedPreferences
        settingsPrefs = getSharedPreferences("settings", MODE_PRIVATE); //設定用SharedPreferences
        languageCode = settingsPrefs.getString("languages", "EN");

        //Text
        sentenceOneText = (TextView)  findViewById(R.id.tv_premiumSen1);
        sentenceTwoText = (TextView)  findViewById(R.id.tv_premiumSen2);
        priceButton = (Button)  findViewById(R.id.bt_price);
        restoreText = (TextView)  findViewById(R.id.tv_restore);

        switch (languageCode) {
            case "IN" : restoreText.setText(R.string.in_restore_p); break;
            case "SP" : restoreText.setText(R.string.es_restore_p); break;
            case "PO" : restoreText.setText(R.string.po_restore_p); break;
            case "DE" : restoreText.setText(R.string.de_restore_p); break;
            case "FR" : restoreText.setText(R.string.fr_restore_p); break;
            case "TH" : restoreText.setText(R.string.th_restore_p); break;
            case "RU" : restoreText.setText(R.string.ru_restore_p); break;
            case "ZH" : restoreText.setText(R.string.zh_restore_p); break;
            case "ZK" : restoreText.setText(R.string.zk_restore_p); break;
            case "KO" : restoreText.setText(R.string.ko_restore_p); break;
            case "VI" : restoreText.setText(R.string.vi_restore_p); break;
        }

        priceButton.setOnClickListener(this);

        //Back Button
        backButton = (Button) findViewById(R.id.bt_batsuPre);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Create IAP
        // *IAP* Create the helper, passing it our context and the public key to verify signatures with
        String base64EncodedPublicKey = getResources().getString(R.string.licenseKey);
        Log.d("TrivialDrive", "Creating IAB helper.");
        billingHelper = new BillingHelper(this, base64EncodedPublicKey);
        // enable debug logging (for a production application, you should set this to false).
        billingHelper.enableDebugLogging(true);
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d("TrivialDrive", "Starting setup.");
        billingHelper.startSetup(new BillingHelper.SetupListener() {
            @Override
            public void onSetupResult(BillingResult result) {
                Log.d("TrivialDrive", "Setup finished.");
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d("TrivialDrive", "Setup successful. Querying inventory.");

                billingHelper.queryInventoryAsync(inventoryListener);
            }
        });
    }

    public void updatePremiumView() {
        if(premium){
            restoreText.setVisibility(View.GONE);
            priceButton.setVisibility(View.GONE);
            sentenceTwoText.setVisibility(View.GONE);
            sentenceOneText.setText("Thank you For Purchase!");
        }
    }

    //=========================================================================
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("TrivialDrive", "Destroying helper.");
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;


        }
    }
    //====================================================

}
