// Stand-in for firebase-common's com.google.firebase.platforminfo.DefaultUserAgentPublisher under the code's short
// name (its constructor is package-private): builds the real publisher by reflection from the entries' real
// LibraryVersions and the shared registrar, and hands getUserAgent() on to it.
package platform;

import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.lang.reflect.Constructor;
import java.util.LinkedHashSet;
import java.util.Set;

public final class VersionPublisher implements UserAgentPublisher {
    public final UserAgentPublisher publisher;

    public VersionPublisher(Set<VersionEntry> entries, VersionRegistry registry) {
        Set<Object> versions = new LinkedHashSet<>();
        for (VersionEntry entry : entries) {
            versions.add(entry.version);
        }
        try {
            Constructor<DefaultUserAgentPublisher> c = DefaultUserAgentPublisher.class.getDeclaredConstructor(Set.class,
                    GlobalLibraryVersionRegistrar.class);
            c.setAccessible(true);
            this.publisher = c.newInstance(versions, registry.registrar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DefaultUserAgentPublisher", e);
        }
    }

    @Override
    public String getUserAgent() {
        return publisher.getUserAgent();
    }
}
