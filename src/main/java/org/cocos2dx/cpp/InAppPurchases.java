/*
 * Bridges native code to in-app billing through a single shared IabHelper. Initialize must run
 * first: it creates m_helper, which QueryProductInfos and PurchaseActivity both use, and reports
 * readiness through native_initialize_callback. Purchases are handed to PurchaseActivity through
 * intent extras, while product queries run on the UI thread and return ProductInfo arrays. Every
 * failure reaches native code as the ordinal of an IAPError value through native_error_callback.
 */
package org.cocos2dx.cpp;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.IabHelper.IabHelper;
import org.cocos2dx.cpp.IabHelper.IabResult;
import org.cocos2dx.cpp.IabHelper.Inventory;
import org.cocos2dx.cpp.IabHelper.SkuDetails;
import org.cocos2dx.lib.Cocos2dxActivity;

public class InAppPurchases
{
    /**
     * One product as passed to native code; pricex100 is the price in hundredths of the currency
     * unit and owned tells whether a purchase of the SKU exists.
     */
    static class ProductInfo
    {
        public String  currencyCode;
        public boolean owned;
        public String  priceText;
        public int     pricex100;
        public String  sku;
    }

    public static native void native_query_callback(ProductInfo[] data);

    public static native void native_initialize_callback();

    /**
     * errorCode is an IAPError ordinal, so reordering that enum changes the codes native code
     * receives.
     */
    public static native void native_error_callback(int errorCode);

    public static native void native_purchase_callback(String sku);

    /**
     * Set to true only after setup succeeds.
     */
    static private boolean m_initialized;

    public static void Initialize(String publicKey)
    {
        // Replaces any earlier helper, so calling Initialize again starts a fresh setup.
        m_helper = new IabHelper(Cocos2dxActivity.getContext(), publicKey);
        m_helper.enableDebugLogging(true);
        m_helper.startSetup(new IabHelper.OnIabSetupFinishedListener()
                            {
                                public void onIabSetupFinished(IabResult result)
                                {
                                    if (result.isSuccess())
                                    {
                                        // The native callback runs before the flag is set.
                                        native_initialize_callback();
                                        m_initialized = true;
                                    }
                                    else
                                        native_error_callback(IAPError.IE_UNKNOWN.ordinal());
                                }
                            });
    }

    /**
     * Purchase results come back later from PurchaseActivity, not from this call.
     */
    static public void PurchaseProduct(String sku, boolean consume)
    {
        Intent intent = new Intent(Cocos2dxActivity.getContext(), PurchaseActivity.class);
        intent.putExtra("productName", sku);
        intent.putExtra("consume", consume);
        Cocos2dxActivity.getContext().startActivity(intent);
    }

    static void QueryProductInfos(String productNames)
    {
        // The list is split on commas with no trimming, so "a, b" yields the SKUs "a" and " b".
        final List<String> skuList = Arrays.asList(productNames.split(","));
        Cocos2dxActivity context = (Cocos2dxActivity)Cocos2dxActivity.getContext();
        context.runOnUiThread(new Runnable()
                              {
                                  public void run()
                                  {
                                      try
                                      {
                                          // Details for the listed SKUs are requested along with
                                          // owned purchases; both feed the ProductInfo entries
                                          // below.
                                          m_helper.queryInventoryAsync(true, skuList, new ArrayList<String>(), new IabHelper.QueryInventoryFinishedListener()
                                                                       {
                                                                           public void onQueryInventoryFinished(IabResult result, Inventory inventory)
                                                                           {
                                                                               List<ProductInfo> productInfos = new ArrayList<ProductInfo>();
                                                                               if (result.isSuccess())
                                                                               {
                                                                                   // Output follows the order of skuList, and SKUs with
                                                                                   // no details are skipped, so the array can be
                                                                                   // shorter than the request.
                                                                                   for (String sku : skuList)
                                                                                   {
                                                                                       SkuDetails details = inventory.getSkuDetails(sku);
                                                                                       if (details != null)
                                                                                       {
                                                                                           ProductInfo info = new ProductInfo();
                                                                                           info.priceText = details.getPrice();
                                                                                           // Micros divided by 10,000 gives hundredths:
                                                                                           // 1,990,000 micros becomes 199, meaning 1.99.
                                                                                           info.pricex100 = (int)(details.getPriceAmountMicros() / 10000);
                                                                                           info.currencyCode = details.getPriceCurrencyCode();
                                                                                           info.sku = sku;
                                                                                           info.owned = inventory.hasPurchase(sku);
                                                                                           productInfos.add(info);
                                                                                       }
                                                                                   }
                                                                                   ProductInfo[] infos = new ProductInfo[productInfos.size()];
                                                                                   productInfos.toArray(infos);
                                                                                   native_query_callback(infos);
                                                                               }
                                                                               else
                                                                               {
                                                                                   native_error_callback(IAPError.IE_UNKNOWN.ordinal());
                                                                               }
                                                                           }
                                                                       });
                                      }
                                      catch (IabHelper.IabAsyncInProgressException e)
                                      {
                                          native_error_callback(IAPError.IE_UNKNOWN.ordinal());
                                      }
                                  }
                              });
    }

    /**
     * Errors are sent to native code by ordinal, so the order of these values is part of the
     * native interface.
     */
    public enum IAPError
    {
        IE_USER_CANCELLED, IE_IAPS_DISABLED, IE_PRODUCT_NOT_FOUND, IE_UNKNOWN, IE_QUERY_FAILED
    }

    /**
     * Shared with PurchaseActivity; it stays null until Initialize runs.
     */
    public static IabHelper m_helper = null;
    private static String   TAG      = "InAppPurchases";
}
