/*
 * Activity that runs one purchase for the SKU in its "productName" extra through the shared
 * InAppPurchases.m_helper. Its results are forwarded to the helper, which calls
 * onIabPurchaseFinished; when the "consume" extra is set, a successful purchase is consumed first
 * and finishes in onConsumeFinished. Each outcome closes the activity and reports to native code
 * through native_purchase_callback or native_error_callback with an IAPError ordinal.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.cpp.IabHelper.IabHelper;
import org.cocos2dx.cpp.IabHelper.IabResult;
import org.cocos2dx.cpp.IabHelper.Purchase;

public class PurchaseActivity extends Activity implements IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnConsumeFinishedListener
{
  /**
   * Request code given to the purchase flow; the helper uses it to match the returning result.
   */
  static final int RC_REQUEST = 3147;
  private static final String TAG = "PurchaseActivity";

  private boolean m_consume;

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // The helper needs the result to complete the purchase flow and call onIabPurchaseFinished.
    InAppPurchases.m_helper.handleActivityResult(requestCode, resultCode, data);
  }

  public void onConsumeFinished(Purchase purchase, IabResult result)
  {
    switch (result.getResponse())
    {
      case IabHelper.BILLING_RESPONSE_RESULT_OK:
        // The activity is finished before native code hears the result, so it is already closing
        // while the callback runs.
        finish();
        InAppPurchases.native_purchase_callback(purchase.getSku());
        break;
      case IabHelper.IABHELPER_USER_CANCELLED:
        finish();
        InAppPurchases.native_error_callback(InAppPurchases.IAPError.IE_USER_CANCELLED.ordinal());
        break;
      default:
        finish();
        InAppPurchases.native_error_callback(InAppPurchases.IAPError.IE_UNKNOWN.ordinal());
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String sku = intent.getStringExtra("productName");
    // Defaults to false, so a purchase stays unconsumed unless the extra says otherwise.
    m_consume = intent.getBooleanExtra("consume", false);
    try
    {
      InAppPurchases.m_helper.launchPurchaseFlow(this, sku, RC_REQUEST, this);
    }
    catch (IabHelper.IabAsyncInProgressException e)
    {
      finish();
      InAppPurchases.native_error_callback(InAppPurchases.IAPError.IE_UNKNOWN.ordinal());
    }
  }

  @Override
  public void onIabPurchaseFinished(IabResult result, Purchase purchase)
  {
    switch (result.getResponse())
    {
      case IabHelper.BILLING_RESPONSE_RESULT_OK:
        // Consuming lets the same SKU be bought again; the purchase is reported only after
        // consumption succeeds.
        if (m_consume)
        {
          try
          {
            InAppPurchases.m_helper.consumeAsync(purchase, this);
          }
          catch (IabHelper.IabAsyncInProgressException e)
          {
            finish();
            InAppPurchases.native_error_callback(InAppPurchases.IAPError.IE_UNKNOWN.ordinal());
          }
        }
        else
        {
          finish();
          InAppPurchases.native_purchase_callback(purchase.getSku());
        }
        break;
      case IabHelper.IABHELPER_USER_CANCELLED:
        finish();
        InAppPurchases.native_error_callback(InAppPurchases.IAPError.IE_USER_CANCELLED.ordinal());
        break;
      default:
        finish();
        InAppPurchases.native_error_callback(InAppPurchases.IAPError.IE_UNKNOWN.ordinal());
    }
  }
}
