// Stand-in for the game's C++ core: InAppPurchases' native methods; products are logged as
// sku/priceText/pricex100/currencyCode/owned.
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these instead of the native methods; each only logs a GameCore line, and no C++
 * runs.
 */
@Implements(InAppPurchases.class)
public class ShadowInAppPurchases
{
    @Implementation
    protected static void native_query_callback(InAppPurchases.ProductInfo[] data)
    {
        Object[] products = new Object[data.length];
        for (int i = 0; i < data.length; i++)
            products[i] = data[i].sku + "/" + data[i].priceText + "/" + data[i].pricex100 + "/" + data[i].currencyCode + "/" + data[i].owned;
        GameCore.call("native_query_callback", products);
    }

    @Implementation
    protected static void native_initialize_callback()
    {
        GameCore.call("native_initialize_callback");
    }

    @Implementation
    protected static void native_error_callback(int errorCode)
    {
        GameCore.call("native_error_callback", InAppPurchases.IAPError.values()[errorCode]);
    }

    @Implementation
    protected static void native_purchase_callback(String sku)
    {
        GameCore.call("native_purchase_callback", sku);
    }
}
