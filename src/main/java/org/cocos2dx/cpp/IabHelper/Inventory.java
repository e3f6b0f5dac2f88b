/*
 * Maps product IDs to product details and to owned purchases. IabHelper fills both maps through
 * the package-private adders, and the game reads them through the public getters.
 */
package org.cocos2dx.cpp.IabHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned purchases and the product details that a query found.
 */
public class Inventory
{
    private final Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
    private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public SkuDetails getSkuDetails(String sku)
    {
        return mSkuMap.get(sku);
    }

    public boolean hasPurchase(String sku)
    {
        return mPurchaseMap.containsKey(sku);
    }

    void addSkuDetails(SkuDetails details)
    {
        mSkuMap.put(details.mSku, details);
    }

    void addPurchase(Purchase purchase)
    {
        // A later purchase with the same product ID replaces the earlier one.
        mPurchaseMap.put(purchase.getSku(), purchase);
    }
}
