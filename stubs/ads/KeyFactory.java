// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a Tink key factory (shaded in the
// SDK): it parses a serialized key of its key class.
package ads;

import com.google.android.gms.internal.ads.zzggm;

public abstract class KeyFactory {
    public final Class<?> keyClass;

    protected KeyFactory(Class<?> keyClass) {
        this.keyClass = keyClass;
    }

    public abstract ProtoMessage parseKey(ProtoBytes serialized) throws zzggm;
}
