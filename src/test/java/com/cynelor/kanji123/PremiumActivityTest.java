/*
 * Robolectric tests for the premium purchase screen. `BillingHelper.testPurchases` is a static
 * collection of owned SKUs: a test adds the premium SKU to act as a paid purchase, and `tearDown`
 * empties it. The tests check three things: the `removeAds` flag in the `settings` preferences is
 * written only once the SKU is owned, the offer views hide after that, and the restore hint
 * follows the stored `languages` code.
 */
package com.cynelor.kanji123;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import billing.play.store.inapp.iab.helper.util.BillingHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    private static final String SKU = "kanji123_premium";

    @After
    public void tearDown() {
        // The collection is static, so it outlives each activity. Clearing it stops a purchase
        // added by one test from making the next test open as premium.
        BillingHelper.testPurchases.clear();
    }

    private SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    private PremiumActivity open() {
        return Robolectric.buildActivity(PremiumActivity.class).setup().get();
    }

    /**
     * Checks both states. With `shown` true, the price button, second sentence and restore line
     * must all be VISIBLE and the first sentence must not be the thank-you text. With `shown`
     * false, those views must be GONE and the thank-you text must appear.
     */
    private void assertOffer(PremiumActivity a, boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        assertEquals(visibility, a.findViewById(R.id.bt_price).getVisibility());
        assertEquals(visibility, a.findViewById(R.id.tv_premiumSen2).getVisibility());
        assertEquals(visibility, a.findViewById(R.id.tv_restore).getVisibility());
        assertEquals(!shown, text(a, R.id.tv_premiumSen1).equals("Thank you For Purchase!"));
    }

    private String text(PremiumActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void purchaseStoresRemoveAdsOnlyOncePaid() {
        PremiumActivity a = open();
        // With nothing owned, a click must store no flag, open no dialog and leave the offer in
        // place.
        a.findViewById(R.id.bt_price).performClick();
        assertFalse(settings().getBoolean("removeAds", false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertOffer(a, true);

        BillingHelper.testPurchases.add(SKU);
        a.findViewById(R.id.bt_price).performClick();
        assertEquals("Thank you for upgrading to premium!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(settings().getBoolean("removeAds", false));
        assertOffer(a, false);

        // The close button ends the screen after a purchase as well.
        a.findViewById(R.id.bt_batsuPre).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void openingRestoresOwnedPremiumOnly() {
        assertOffer(open(), true);
        // The key must be absent, not just false, so opening without a purchase must not write it
        // at all.
        assertFalse(settings().contains("removeAds"));
        BillingHelper.testPurchases.add(SKU);
        assertOffer(open(), false);
        assertTrue(settings().getBoolean("removeAds", false));
    }

    @Test
    public void restoreHintFollowsChosenLanguage() {
        // `codes` and `hints` are paired by index; `codes[i]` is also the assertion message, so a
        // failure names the language.
        String[] codes = {"IN", "SP", "PO", "DE", "FR", "TH", "RU", "ZH", "ZK", "KO", "VI"};
        int[] hints = {R.string.in_restore_p, R.string.es_restore_p, R.string.po_restore_p, R.string.de_restore_p,
                R.string.fr_restore_p, R.string.th_restore_p, R.string.ru_restore_p, R.string.zh_restore_p,
                R.string.zk_restore_p, R.string.ko_restore_p, R.string.vi_restore_p};
        for (int i = 0; i < codes.length; i++) {
            settings().edit().putString("languages", codes[i]).commit();
            PremiumActivity a = open();
            assertEquals(codes[i], a.getString(hints[i]), text(a, R.id.tv_restore));
        }
        // `EN` has no entry in the arrays, so its hint is checked only by the start of the English
        // text.
        settings().edit().putString("languages", "EN").commit();
        assertTrue(text(open(), R.id.tv_restore).startsWith("If you already bought premium"));
    }
}
