// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a request as an ad manager or
// ad loader takes it (made by z6.f_2.A0 from the request and the app's context).
package cc;

import java.util.Set;

public final class AdRequestParcel {
    public final String packageName;
    public final Set<String> testDevices;

    public AdRequestParcel(String packageName, kn request) {
        this.packageName = packageName;
        this.testDevices = request.testDevices;
    }
}
