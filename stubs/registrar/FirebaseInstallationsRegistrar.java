// Stand-in for firebase-installations' com.google.firebase.installations.FirebaseInstallationsRegistrar under the
// code's short name: a(container) is its component's private factory lambda (lambda$getComponents$0), by reflection.
package registrar;

import com.google.firebase.components.ComponentContainer;

import java.lang.reflect.Method;

import components.Container;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {}

    public static Object a(Container container) {
        try {
            Method m = com.google.firebase.installations.FirebaseInstallationsRegistrar.class
                    .getDeclaredMethod("lambda$getComponents$0", ComponentContainer.class);
            m.setAccessible(true);
            return m.invoke(null, container.container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("FirebaseInstallationsRegistrar.lambda$getComponents$0", e);
        }
    }
}
