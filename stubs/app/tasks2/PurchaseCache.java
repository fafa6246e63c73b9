// Stand-in for Facebook's com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker under the code's short
// name: KEY is its private billing service object (inAppBillingObj, read by reflection when this class loads and
// again after each store, so a run sees the object as of the previous run's end), store(INSTANCE, context,
// purchases, isSubscription) its private logPurchase, by reflection.
package app.tasks2;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class PurchaseCache {
    public static final PurchaseCache INSTANCE = new PurchaseCache();
    public static Object KEY = billingObject();

    private PurchaseCache() {}

    public static void store(PurchaseCache cache, Context context, ArrayList<String> purchases, boolean isSubscription) {
        try {
            Method m = InAppPurchaseActivityLifecycleTracker.class.getDeclaredMethod("logPurchase", Context.class,
                    ArrayList.class, boolean.class);
            m.setAccessible(true);
            m.invoke(InAppPurchaseActivityLifecycleTracker.INSTANCE, context, purchases, isSubscription);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("InAppPurchaseActivityLifecycleTracker.logPurchase", e);
        } finally {
            KEY = billingObject();
        }
    }

    private static Object billingObject() {
        try {
            Field f = InAppPurchaseActivityLifecycleTracker.class.getDeclaredField("inAppBillingObj");
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("InAppPurchaseActivityLifecycleTracker.inAppBillingObj", e);
        }
    }
}
