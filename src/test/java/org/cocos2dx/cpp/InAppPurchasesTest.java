package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.InAppBillingStandIn;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Billing setup, product query and the purchase flow, with the Play billing stand-in bound.
@RunWith(RobolectricTestRunner.class)
public class InAppPurchasesTest
{
    private AppActivity activity;
    private InAppBillingStandIn billing;

    @Before
    public void setUp() throws Exception
    {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        billing = new InAppBillingStandIn(activity);
        // Micros become pricex100 by dividing by 10000: 990000 gives 99 and 4490000 gives 449, as
        // the query test expects.
        billing.addProduct("coins", "$0.99", 990000, "USD");
        billing.addProduct("truck", "4,49 €", 4490000, "EUR");
    }

    private void initialize(boolean withBillingService)
    {
        // Without this mapping no service answers the bind, and setup fails with IE_UNKNOWN, as
        // setupWithoutBillingServiceFails shows.
        if (withBillingService)
            shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                    new ComponentName("com.android.vending", "InAppBillingService"), billing);
        InAppPurchases.Initialize("cHVibGljIGtleQ==");
        // Runs the work posted to the main thread so far, so what the bind set off is handled
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The helper answers on a thread of its own and calls back on the main thread
    private static List<String> awaitGameCore(int calls) throws InterruptedException
    {
        // At most 500 rounds of 10 ms, about five seconds; if fewer than calls lines arrive, the
        // shorter list is returned and the caller's assertion fails.
        for (int i = 0; i < 500 && GameCore.messages(GameCore.TAG).size() < calls; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return GameCore.messages(GameCore.TAG);
    }

    @Test
    public void setupAndProductQuery() throws Exception
    {
        initialize(true);
        InAppPurchases.QueryProductInfos("coins,truck,unknown");
        assertEquals(Arrays.asList("native_initialize_callback",
                "native_query_callback coins/$0.99/99/USD/false truck/4,49 €/449/EUR/false"), awaitGameCore(2));
    }

    @Test
    public void setupWithoutBillingServiceFails()
    {
        initialize(false);
        assertEquals(Collections.singletonList("native_error_callback IE_UNKNOWN"), GameCore.messages(GameCore.TAG));
    }

    private PurchaseActivity buyAndAnswer(int resultCode, Intent answer)
    {
        initialize(true);
        InAppPurchases.PurchaseProduct("coins", true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent, so it runs with the same intent PurchaseProduct sent.
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, started).setup().get();
        assertEquals(PurchaseActivity.RC_REQUEST, shadowOf(purchase).getLastIntentSenderRequest().requestCode);
        // Plays the buy screen's answer straight into the request PurchaseActivity made; whatever
        // the answer, the activity must then finish.
        shadowOf(purchase).callOnActivityResult(PurchaseActivity.RC_REQUEST, resultCode, answer);
        assertTrue(purchase.isFinishing());
        return purchase;
    }

    @Test
    public void cancelledBuyScreenReportsUserCancelled()
    {
        buyAndAnswer(Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("native_initialize_callback", "native_error_callback IE_USER_CANCELLED"), GameCore.messages(GameCore.TAG));
    }

    @Test
    public void purchaseWithUnverifiedSignatureIsRefused()
    {
        // Response code 0 with purchase data whose signature does not verify still ends in
        // IE_UNKNOWN, with no native_purchase_callback.
        buyAndAnswer(Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins\",\"purchaseToken\":\"t1\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl"));
        assertEquals(Arrays.asList("native_initialize_callback", "native_error_callback IE_UNKNOWN"), GameCore.messages(GameCore.TAG));
    }
}
