// Stand-in for Google Play's in-app billing service, bound by the tests in its place. It answers
// unpaid: nothing is owned unless a test puts it there, and nobody pays on its purchase screen.
package com.android.vending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PlayBillingService extends IInAppBillingService.Stub {
    /** Owned in-app purchases: purchase token to product id. */
    public final Map<String, String> owned = new TreeMap<>();
    private final Context context;

    public PlayBillingService(Context context) {
        this.context = context;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> purchases = new ArrayList<>();
        // Each record holds only productId and purchaseToken, and no signature list comes back,
        // unlike Play, which also returns signatures and fuller purchase data.
        if ("inapp".equals(type)) {
            for (Map.Entry<String, String> purchase : owned.entrySet()) {
                purchases.add("{\"productId\":\"" + purchase.getValue() + "\",\"purchaseToken\":\"" + purchase.getKey() + "\"}");
            }
        }
        Bundle answer = ok();
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", sku);
        Bundle answer = ok();
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }

    private static Bundle ok() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        return answer;
    }

    // The calls these jobs don't make do no work.
    @Override public int isBillingSupported(int apiVersion, String packageName, String type) { return 0; }
    /**
     * These return null, where Play answers with a Bundle holding a RESPONSE_CODE.
     */
    @Override public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) { return null; }
    @Override public int stub(int apiVersion, String packageName, String type) { return 0; }
    @Override public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) { return null; }
    @Override public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) { return null; }
    @Override public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) { return null; }
    @Override public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) { return 0; }
}
