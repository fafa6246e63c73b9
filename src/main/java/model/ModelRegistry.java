/*
 * Builds a lookup from each remote model class to the provider registered for it. The map is
 * filled once, in the constructor, from the entry set and is exposed as a public field.
 */
package model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Maps remote model classes to their handler providers. */
public class ModelRegistry {

  public final Map<Class<? extends RemoteModelInfo>, com.google.firebase.inject.Provider<Object>> handlersByClass;

  public ModelRegistry(Set<Entry> entries) {
    handlersByClass = new HashMap<>();

    for (Entry entry : entries) {
      // A later entry with the same class replaces the earlier one, so when there are duplicates
      // the set's iteration order decides which provider stays.
      handlersByClass.put(entry.modelClass, entry.handler);
    }
  }

  /** An entry in the model registry. */
  public static class Entry {
    public final Class<? extends RemoteModelInfo> modelClass;
    public final com.google.firebase.inject.Provider<Object> handler;

    public <RemoteT extends RemoteModelInfo> Entry(
        Class<RemoteT> modelClass, com.google.firebase.inject.Provider<Object> handler) {
      this.modelClass = modelClass;
      this.handler = handler;
    }
  }
}
