/*
 * Provides a get() that builds a new value on each call: a crop view model or a user view model
 * from a repository taken from another provider, or the default Firestore instance with fixed
 * settings applied.
 */
package app.listeners;

import app.cropping.UserRepository;
import app.cropping.CropRepository;
import app.platform.AppContainer;
import app.tasks2.Checks;
import app.user.UserViewModel;

import com.google.firebase.firestore.FirebaseFirestore;

import f1.a0;

import java.util.Objects;

/**
 * Supplies dependencies; {@code kind} selects which one is built.
 */
public final class ServiceProvider implements tk.a_2 {
    public final int kind;
    public final Object source;

    public ServiceProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                // The repository provider is queried on every call, so each get() yields a fresh
                // view model around whatever it returns.
                CropRepository repository = (CropRepository) ((tk.a_2) source).get();
                return new CropViewModel(repository);
            }
            case 1: {
                UserRepository repository2 = (UserRepository) ((tk.a_2) source).get();
                return new UserViewModel(repository2);
            }
            default: {
                a0 module = (a0) source;
                Objects.requireNonNull(module);
                com.google.firebase.firestore.b_2.b_3 builder = new com.google.firebase.firestore.b_2.b_3();
                builder.c = -1L;
                com.google.firebase.firestore.b_2 settings = builder.a();
                AppContainer app = AppContainer.getInstance();
                app.checkNotDeleted();
                com.google.firebase.firestore.c_2 component = (com.google.firebase.firestore.c_2) app.components.get(com.google.firebase.firestore.c_2.class);
                Checks.checkNotNull(component, "Firestore component is not present.");
                // Lookup and creation share the component's lock so two callers cannot build
                // separate default instances; settings are then applied under the instance's own
                // lock.
                FirebaseFirestore firestore;
                // Reuse the default instance, creating it on first use.
                synchronized (component) {
                    firestore = component.a.get("(default)");
                    if (firestore == null) {
                        firestore = FirebaseFirestore.c(component.c, component.b, component.d, component.e, "(default)", component, component.f);
                        component.a.put("(default)", firestore);
                    }
                }
                synchronized (firestore.b) {
                    // Settings are rebuilt on each call and compared with equals; when firestore.i
                    // is already set, differing settings throw, while equal ones are simply stored
                    // again.
                    if (firestore.i != null && !firestore.h.equals(settings)) {
                        throw new IllegalStateException("FirebaseFirestore has already been started and its settings can no longer be changed. You can only call setFirestoreSettings() before calling any other methods on a FirebaseFirestore object.");
                    }
                    firestore.h = settings;
                }
                return firestore;
            }
        }
    }
}
