package app.model;

public class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();
    public final t.e_2<String, n2.f_2> cache = new t.e_2<>(20);

    public void put(String key, n2.f_2 value) {
        // A null key is dropped silently and the value is not stored.
        if (key == null) {
            return;
        }
        this.cache.c(key, value);
    }
}
