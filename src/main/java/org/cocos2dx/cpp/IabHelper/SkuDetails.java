/*
 * Parses one product's JSON. productId is required and throws JSONException when absent, while the
 * price fields fall back to an empty string or 0.
 */
package org.cocos2dx.cpp.IabHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the Play billing service describes them in JSON.
 */
public class SkuDetails
{
    final String mSku;
    private final String mPrice;
    private final long mPriceAmountMicros;
    private final String mPriceCurrencyCode;

    SkuDetails(String json) throws JSONException
    {
        JSONObject o = new JSONObject(json);
        mSku = o.getString("productId");
        mPrice = o.optString("price");
        // The price in millionths of the currency unit; for example, 4990000 stands for 4.99.
        mPriceAmountMicros = o.optLong("price_amount_micros");
        mPriceCurrencyCode = o.optString("price_currency_code");
    }

    public String getPrice()
    {
        return mPrice;
    }

    public long getPriceAmountMicros()
    {
        return mPriceAmountMicros;
    }

    public String getPriceCurrencyCode()
    {
        return mPriceCurrencyCode;
    }
}
