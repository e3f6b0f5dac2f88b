/*
 * startSetup binds the billing service and stores its interface in mService, which every later
 * call uses unchecked, so setup must have reported success before any query, purchase or consume.
 * Those three operations share one guard, mAsyncOperation: startAsync claims it and endAsync
 * releases it. Inventory queries and consumes each run on a new thread and report through
 * finishAsync, which releases the guard on the main thread just before the listener runs. The
 * purchase flow instead starts the Play buy screen and stores its request code and listener. It
 * ends only when the activity forwards its result to handleActivityResult.
 */
package org.cocos2dx.cpp.IabHelper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play billing service (in-app billing API v3): setup, inventory queries, the purchase flow and
 * consumption. Every purchase's signature is checked against the app's public key, and one that does not verify
 * is refused. One asynchronous operation runs at a time; its listener is called on the main thread.
 */
public class IabHelper
{
    /**
     * Codes of 0 and above come from the service's RESPONSE_CODE. The negative codes are produced
     * by this class for failures it detects itself, such as a RemoteException, unreadable JSON or
     * a signature that does not verify.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    /**
     * Sent with every service call; setup checks that this version is supported for in-app items.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String ITEM_TYPE_SUBS = "subs";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener
    {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener
    {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener
    {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener
    {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception
    {
        IabAsyncInProgressException(String message)
        {
            super(message);
        }
    }

    private final Context mContext;
    private final String mPublicKey;
    /**
     * Bound to the main looper, so listener calls posted through finishAsync run on the main
     * thread, whichever worker thread did the query or consume.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the service connects and cleared on disconnect. Queries, purchases and consumes
     * dereference it without a null check.
     */
    private IInAppBillingService mService;
    private boolean mDebugLog;
    /**
     * Name of the running operation, or null when idle. It is changed only inside the synchronized
     * startAsync and endAsync.
     */
    private String mAsyncOperation;
    /**
     * Request code and listener of the pending purchase. handleActivityResult matches on the code
     * and treats a null listener as no purchase pending.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context context, String publicKey)
    {
        // Only the application context is kept; it is used for binding and for the package name,
        // so the helper holds no reference to the passed activity.
        mContext = context.getApplicationContext();
        mPublicKey = publicKey;
    }

    public void enableDebugLogging(boolean enable)
    {
        mDebugLog = enable;
    }

    private void logDebug(String message)
    {
        if (mDebugLog)
            Log.d(TAG, message);
    }

    /**
     * The listener hears the outcome either at once, when binding is refused, or later from
     * onServiceConnected on the main thread.
     */
    public void startSetup(final OnIabSetupFinishedListener listener)
    {
        ServiceConnection connection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder)
            {
                mService = IInAppBillingService.Stub.asInterface(binder);
                IabResult result;
                try
                {
                    // A null interface counts as billing unavailable (3). Otherwise the service's
                    // answer for in-app items becomes the result code, and only 0 means setup
                    // succeeded.
                    int response = mService == null ? BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
                            : mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Setup successful" : "In-app billing unavailable");
                }
                catch (RemoteException e)
                {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException during setup");
                }
                logDebug(result.toString());
                listener.onIabSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                // Until onServiceConnected runs again, any operation would dereference this null.
                mService = null;
            }
        };
        // The bind Intent names the Play Store package explicitly, because Android does not allow
        // binding a service through an implicit Intent.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // A false return means nothing could be bound, so the listener is told synchronously on
        // the calling thread.
        if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE))
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device"));
    }

    /**
     * The check and the set happen under one lock. A second operation started before endAsync
     * throws, with a message such as "Can't start consume while queryInventory is in progress", so
     * callers must catch it and retry later.
     */
    private synchronized void startAsync(String operation) throws IabAsyncInProgressException
    {
        if (mAsyncOperation != null)
            throw new IabAsyncInProgressException("Can't start " + operation + " while " + mAsyncOperation + " is in progress");
        mAsyncOperation = operation;
    }

    private synchronized void endAsync()
    {
        mAsyncOperation = null;
    }

    // Ends the running operation and calls its listener on the main thread
    private void finishAsync(final Runnable callback)
    {
        mHandler.post(new Runnable()
        {
            public void run()
            {
                // The guard is released before the callback, so the listener can start the next
                // operation, for example a consume right after a query, without hitting the
                // in-progress check.
                endAsync();
                callback.run();
            }
        });
    }

    /**
     * A null bundle or a missing RESPONSE_CODE counts as success (0). Any numeric type, Integer or
     * Long, is narrowed to int.
     */
    private static int responseOf(Bundle bundle)
    {
        Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
        return code == null ? BILLING_RESPONSE_RESULT_OK : ((Number)code).intValue();
    }

    /**
     * Owned in-app purchases are always queried. Subscriptions are queried only when moreSubsSkus
     * is non-empty, and product details only when querySkuDetails is true. The work runs on a
     * fresh thread.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus, final List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException
    {
        startAsync("queryInventory");
        new Thread(new Runnable()
        {
            public void run()
            {
                // Created before the try, so the listener gets it even when a step fails, holding
                // whatever was added before the error.
                final Inventory inventory = new Inventory();
                IabResult result;
                try
                {
                    int response = queryType(inventory, ITEM_TYPE_INAPP, querySkuDetails ? moreItemSkus : null);
                    // Subscriptions are queried only after the in-app query succeeds, so the
                    // reported code is that of the first step that failed.
                    if (response == BILLING_RESPONSE_RESULT_OK && moreSubsSkus != null && !moreSubsSkus.isEmpty())
                        response = queryType(inventory, ITEM_TYPE_SUBS, querySkuDetails ? moreSubsSkus : null);
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Inventory refreshed" : "Inventory query failed");
                }
                catch (RemoteException e)
                {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while querying the inventory");
                }
                catch (JSONException e)
                {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad JSON in the inventory");
                }
                logDebug(result.toString());
                // A final copy is needed because the posted Runnable may only capture effectively
                // final locals, and result is assigned in several branches.
                final IabResult finalResult = result;
                finishAsync(new Runnable()
                {
                    public void run()
                    {
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    // Adds the verified purchases of one item type, then the details of the given products
    private int queryType(Inventory inventory, String itemType, List<String> skus) throws RemoteException, JSONException
    {
        // Owned purchases arrive in pages. The INAPP_CONTINUATION_TOKEN of each reply is passed
        // back until a reply carries none.
        String continuationToken = null;
        int response;
        do
        {
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), itemType, continuationToken);
            response = responseOf(owned);
            if (response != BILLING_RESPONSE_RESULT_OK)
                return response;
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The data and signature lists are read in pairs by index. A purchase whose signature
            // fails is logged and left out, so hasPurchase will not report it.
            for (int i = 0; i < data.size(); i++)
            {
                if (verifyPurchase(data.get(i), signatures.get(i)))
                    inventory.addPurchase(new Purchase(data.get(i)));
                else
                    Log.w(TAG, "Purchase not verified, ignored: " + data.get(i));
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        }
        while (continuationToken != null);

        // Without product IDs the details request is skipped, and the owned purchases alone make
        // the query a success.
        if (skus == null || skus.isEmpty())
            return BILLING_RESPONSE_RESULT_OK;
        Bundle request = new Bundle();
        // The IDs are copied because putStringArrayList accepts only an ArrayList, and the
        // caller's list may be another kind.
        request.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
        Bundle details = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), itemType, request);
        response = responseOf(details);
        if (response != BILLING_RESPONSE_RESULT_OK)
            return response;
        for (String json : details.getStringArrayList("DETAILS_LIST"))
            inventory.addSkuDetails(new SkuDetails(json));
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Only in-app items are bought here. On success the buy screen starts and the operation stays
     * in progress until handleActivityResult. On failure the guard is released and the listener is
     * called at once, on this thread, with a null purchase.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException
    {
        startAsync("launchPurchaseFlow");
        IabResult failure;
        try
        {
            // The empty string is the developer payload. The response code is checked before
            // BUY_INTENT is read.
            Bundle buyIntent = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = responseOf(buyIntent);
            if (response == BILLING_RESPONSE_RESULT_OK)
            {
                // Set only on the success path, before the buy screen starts, so the answer can be
                // matched when it returns.
                mRequestCode = requestCode;
                mPurchaseListener = listener;
                PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
                // The buy screen answers in the activity's onActivityResult. That method must pass
                // the answer to handleActivityResult, or the guard stays held and no later
                // operation can start.
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            failure = new IabResult(response, "Unable to buy " + sku);
        }
        catch (RemoteException | IntentSender.SendIntentException e)
        {
            // A RemoteException from getBuyIntent is reported here as IABHELPER_SEND_INTENT_FAILED
            // (-1004), not as IABHELPER_REMOTE_EXCEPTION.
            failure = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send the buy intent for " + sku);
        }
        logDebug(failure.toString());
        // Released before the listener runs, so the listener can retry the purchase at once.
        endAsync();
        listener.onIabPurchaseFinished(failure, null);
    }

    // Takes the buy screen's answer; false when the result is not the purchase flow's
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != mRequestCode || mPurchaseListener == null)
            return false;
        // The listener is cleared and the guard released before any check, so a repeated result
        // with the same code returns false, and the listener may start a new operation.
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        endAsync();

        IabResult result;
        Purchase purchase = null;
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        // With no Intent there is no RESPONSE_CODE, so response stays 0 and the missing purchase
        // data decides the outcome.
        int response = data == null ? BILLING_RESPONSE_RESULT_OK : responseOf(data.getExtras());
        // The checks run in order. A cancel gives -1005. Any other failure keeps a nonzero service
        // code, or else gives IABHELPER_BAD_RESPONSE (-1002). Next comes the signature, and only
        // then is the JSON parsed. Example: RESULT_OK with RESPONSE_CODE 7 reports 7, and
        // RESULT_OK with code 0 but no purchase data reports -1002.
        if (resultCode == Activity.RESULT_CANCELED)
            result = new IabResult(IABHELPER_USER_CANCELLED, "User cancelled the purchase");
        else if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK || purchaseData == null)
            result = new IabResult(response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_BAD_RESPONSE, "Purchase failed");
        else if (!verifyPurchase(purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE")))
            result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Purchase signature verification failed");
        else
        {
            try
            {
                purchase = new Purchase(purchaseData);
                result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful");
            }
            catch (JSONException e)
            {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad JSON in the purchase data");
            }
        }
        logDebug(result.toString());
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * The purchase's token is consumed on a background thread. The listener gets the same purchase
     * back with the result, on the main thread. The service code is passed through unchanged, and
     * only 0 means consumed.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException
    {
        startAsync("consume");
        new Thread(new Runnable()
        {
            public void run()
            {
                IabResult result;
                try
                {
                    // mToken comes from the "token" field of the purchase JSON, or from
                    // "purchaseToken" when "token" is absent.
                    int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.mToken);
                    result = new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK ? "Consumed " : "Failed to consume ") + purchase.getSku());
                }
                catch (RemoteException e)
                {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while consuming " + purchase.getSku());
                }
                logDebug(result.toString());
                final IabResult finalResult = result;
                finishAsync(new Runnable()
                {
                    public void run()
                    {
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    // SHA1withRSA over the purchase data, against the Base64 X.509 public key; unreadable input verifies nothing
    private boolean verifyPurchase(String purchaseData, String signature)
    {
        try
        {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            // The public key is decoded and parsed again on every call; nothing is cached between
            // purchases.
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT))));
            // The signature covers the UTF-8 bytes of the JSON string exactly as received, so the
            // string must not be reformatted before it is checked.
            verifier.update(purchaseData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        }
        catch (Exception e)
        {
            Log.w(TAG, "Signature not verified: " + e);
            return false;
        }
    }
}
