// Stand-in for firebase-components' com.google.firebase.components.ComponentContainer under the code's short name:
// holds the real container; setOf(platform.VersionEntry.class) asks it for firebase-common's package-private
// platforminfo.LibraryVersion set, each held in a VersionEntry; any other class is asked for as it is.
package components;

import com.google.firebase.components.ComponentContainer;

import java.util.LinkedHashSet;
import java.util.Set;

import platform.VersionEntry;

public final class Container {
    public final ComponentContainer container;

    public Container(ComponentContainer container) {
        this.container = container;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> Set<T> setOf(Class<T> type) {
        if (type != VersionEntry.class) {
            return container.setOf(type);
        }
        Set<Object> versions = (Set<Object>) container.setOf((Class) VersionEntry.libraryVersionClass());
        Set<T> entries = new LinkedHashSet<>();
        for (Object version : versions) {
            entries.add((T) new VersionEntry(version));
        }
        return entries;
    }
}
