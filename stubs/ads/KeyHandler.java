// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a Tink key manager (shaded in the SDK).
package ads;

import java.security.GeneralSecurityException;
import java.util.Set;

public interface KeyHandler {
    KeyFactory keyFactory();

    String typeUrl();

    int materialType();

    Set<Class<?>> supportedPrimitives();

    void validateKey(ProtoMessage key) throws GeneralSecurityException;

    Object createPrimitive(ProtoMessage key, Class<?> primitiveClass) throws GeneralSecurityException;
}
