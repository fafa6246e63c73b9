/*
 * Queries the in-app purchases and then the subscription purchases for the app context, and stores
 * each list in PurchaseCache, first with the flag false and then with it true. The subscription
 * query runs only when CrashHandler has not disabled PurchaseHelper. Any throwable from that query
 * goes to CrashHandler.
 */
package app.tasks2;

import android.content.Context;

import java.util.ArrayList;

import crash.CrashHandler;
import sdk.Response;

public final class BillingRestoreTask implements Runnable {
    public static final BillingRestoreTask INSTANCE = new BillingRestoreTask();

    @Override
    public final void run() {

        Response response;
        response = Response.INSTANCE;
        Context appContext = Response.getContext();
        PurchaseHelper purchaseHelper = PurchaseHelper.INSTANCE;
        ArrayList<String> inAppPurchases = PurchaseHelper.queryPurchases(appContext, PurchaseCache.KEY);
        PurchaseCache.store(PurchaseCache.INSTANCE, appContext, inAppPurchases, false);

        Object key = PurchaseCache.KEY;
        boolean disabled = CrashHandler.isDisabled(PurchaseHelper.class);
        // This stays null when PurchaseHelper is disabled or the query throws, and that null is
        // still passed to the second store call.
        ArrayList<String> subscriptionPurchases = null;
        if (!disabled) {
            try {
                String str = purchaseHelper.queryRaw(appContext, key, "subs");
                subscriptionPurchases = purchaseHelper.parse(str);
            } catch (Throwable th) {
                CrashHandler.handleThrowable(th, PurchaseHelper.class);
            }
        }
        PurchaseCache.store(PurchaseCache.INSTANCE, appContext, subscriptionPurchases, true);
    }
}
