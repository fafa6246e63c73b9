// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): an ad service that takes the app's
// context, an ad unit and the package name (z3).
package cc;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface y90 {
    void z3(IObjectWrapper context, String adUnitId, String packageName);
}
