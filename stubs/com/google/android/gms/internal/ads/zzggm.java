// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the shaded protobuf
// InvalidProtocolBufferException, named as the first commit names it.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzggm extends IOException {
    public zzggm(String message) {
        super(message);
    }
}
