package org.cocos2dx.cpp.IabHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase whose data, as JSON, came with a verified signature.
 */
public class Purchase
{
    private final String mSku;
    final String mToken;

    Purchase(String json) throws JSONException
    {
        JSONObject o = new JSONObject(json);
        // A missing productId throws JSONException, failing the whole query or purchase.
        mSku = o.getString("productId");
        // "token" is read first, then "purchaseToken"; with neither the token is empty.
        mToken = o.optString("token", o.optString("purchaseToken"));
    }

    public String getSku()
    {
        return mSku;
    }
}
