// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): parses a serialized Tink key with a
// key factory.
package keys;

import ads.KeyFactory;
import ads.ProtoBytes;
import ads.ProtoMessage;

import com.google.android.gms.internal.ads.zzggm;

public final class KeyParser {
    private final KeyFactory factory;
    private final int kind;

    public KeyParser(KeyFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    public ProtoMessage parse(ProtoBytes serialized) throws zzggm {
        return factory.parseKey(serialized);
    }
}
