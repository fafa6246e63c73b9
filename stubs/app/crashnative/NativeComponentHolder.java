// Stand-in for Crashlytics' deferred native-component proxy (firebase-crashlytics, not served) under the code's name:
// holds the component once it is available (app/listeners/CallbackHandler.onDeferredAvailable sets it).
package app.crashnative;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentHolder {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
