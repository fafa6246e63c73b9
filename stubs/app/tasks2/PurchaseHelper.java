// Stand-in for Facebook's com.facebook.appevents.iap.InAppPurchaseEventManager under the code's short name:
// queryPurchases = getPurchasesInapp; queryRaw(context, billing, type) its purchases query of that type
// (getPurchasesSubs / getPurchasesInapp, the private getPurchases by reflection for another type) as a JSON array,
// which parse turns back into the list.
package app.tasks2;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseEventManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PurchaseHelper {
    public static final PurchaseHelper INSTANCE = new PurchaseHelper();

    private PurchaseHelper() {}

    public static ArrayList<String> queryPurchases(Context context, Object billing) {
        return InAppPurchaseEventManager.getPurchasesInapp(context, billing);
    }

    @SuppressWarnings("unchecked")
    public String queryRaw(Context context, Object billing, String type) throws ReflectiveOperationException {
        List<String> purchases;
        if ("subs".equals(type)) {
            purchases = InAppPurchaseEventManager.getPurchasesSubs(context, billing);
        } else if ("inapp".equals(type)) {
            purchases = InAppPurchaseEventManager.getPurchasesInapp(context, billing);
        } else {
            Method m = InAppPurchaseEventManager.class.getDeclaredMethod("getPurchases", Context.class, Object.class,
                    String.class);
            m.setAccessible(true);
            purchases = (List<String>) m.invoke(InAppPurchaseEventManager.INSTANCE, context, billing, type);
        }
        return new JSONArray(purchases).toString();
    }

    public ArrayList<String> parse(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        ArrayList<String> purchases = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            purchases.add(array.getString(i));
        }
        return purchases;
    }
}
