// Stand-in for the Play billing service, bound by a test or a run: it sells only the products added to its
// catalogue, answers a buy request with a buy screen whose answer comes from outside, never pays on its own and
// owns nothing unless own() is called. Consuming an item it does not own fails.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingStandIn extends IInAppBillingService.Stub
{
    public static final String ACTION_BUY = "com.android.vending.billing.BUY";
    private static final int OK = 0, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    private final Context mContext;
    private final Map<String, String> mCatalog = new LinkedHashMap<String, String>();
    private final Map<String, String[]> mOwned = new LinkedHashMap<String, String[]>();

    public InAppBillingStandIn(Context context)
    {
        mContext = context;
    }

    public void addProduct(String sku, String price, long priceAmountMicros, String currencyCode) throws JSONException
    {
        mCatalog.put(sku, new JSONObject().put("productId", sku).put("type", "inapp").put("price", price)
                .put("price_amount_micros", priceAmountMicros).put("price_currency_code", currencyCode).toString());
    }

    public void own(String sku, String purchaseData, String signature) throws JSONException
    {
        mOwned.put(sku, new String[]{purchaseData, signature, new JSONObject(purchaseData).optString("purchaseToken")});
    }

    private static Bundle response(int code)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type)
    {
        // Only the type inapp is supported here; the Play billing v3 API also accepts subs.
        return apiVersion >= 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
    {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
            if (mCatalog.containsKey(sku))
                details.add(mCatalog.get(sku));
        Bundle bundle = response(OK);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
    {
        if (!mCatalog.containsKey(sku))
            return response(ITEM_UNAVAILABLE);
        if (mOwned.containsKey(sku))
            return response(ITEM_ALREADY_OWNED);
        Intent buyScreen = new Intent(ACTION_BUY).putExtra("productId", sku).putExtra("developerPayload", developerPayload);
        Bundle bundle = response(OK);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, buyScreen, PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }

    /**
     * type and continuationToken are ignored, and every owned item comes back in one bundle with
     * no INAPP_CONTINUATION_TOKEN, where the Play service pages long lists.
     */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
    {
        ArrayList<String> items = new ArrayList<String>(), data = new ArrayList<String>(), signatures = new ArrayList<String>();
        for (Map.Entry<String, String[]> entry : mOwned.entrySet())
        {
            items.add(entry.getKey());
            data.add(entry.getValue()[0]);
            signatures.add(entry.getValue()[1]);
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
    {
        for (Iterator<String[]> owned = mOwned.values().iterator(); owned.hasNext(); )
        {
            if (owned.next()[2].equals(purchaseToken))
            {
                owned.remove();
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }
}
