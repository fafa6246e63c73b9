// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the converter from an ad
// request to the form an ad manager or loader takes (A is the single instance, A0 converts).
package z6;

import android.content.Context;

import cc.AdRequestParcel;
import cc.kn;

public final class f_2 {
    public static final f_2 A = new f_2();

    private f_2() {}

    public AdRequestParcel A0(Context context, kn request) {
        return new AdRequestParcel(context.getPackageName(), request);
    }
}
