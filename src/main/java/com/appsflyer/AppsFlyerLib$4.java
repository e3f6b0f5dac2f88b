/*
 * Callback that receives either a map of string pairs or an error string. On success it copies the
 * pairs into the attribution map given at construction, stores that map as JSON text under the key
 * "deeplinkAttribution" through AppsFlyerLib.ˏ when the context is still reachable, and then hands
 * the map to AppsFlyerLib.access$8400. On error it does the same storing step only when the static
 * field AppsFlyerLib.ˋॱ is set, then calls its onAttributionFailure.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$4 implements t.b {
    private AppsFlyerLib appsFlyerLib;
    private Map attributionData;
    private WeakReference contextReference;

    AppsFlyerLib$4(AppsFlyerLib appsFlyerLib, Map attributionData, WeakReference contextReference) {
        this.appsFlyerLib = appsFlyerLib;
        this.attributionData = attributionData;
        this.contextReference = contextReference;
    }

    // Merges the received attribution data, stores it and forwards it
    @Override
    public final void ˎ(Map<String, String> receivedData) {
        // A received key that already exists replaces the earlier value in the shared map.
        for (String key : receivedData.keySet()) {
            this.attributionData.put(key, receivedData.get(key));
        }
        // If the context has been collected, storing is skipped, but the map is still passed on
        // below.
        if (this.contextReference.get() != null) {
            AppsFlyerLib.ˏ((Context) this.contextReference.get(), "deeplinkAttribution", new JSONObject(this.attributionData).toString());
        }
        AppsFlyerLib.access$8400(this.attributionData);
    }

    // Stores the collected data and reports the attribution failure
    @Override
    public final void ॱ(String error) {
        // When this field is null nothing happens at all, not even storing.
        if (AppsFlyerLib.ˋॱ != null) {
            if (this.contextReference.get() != null) {
                AppsFlyerLib.ˏ((Context) this.contextReference.get(), "deeplinkAttribution", new JSONObject(this.attributionData).toString());
            }
            AppsFlyerLib.ˋॱ.onAttributionFailure(error);
        }
    }
}
