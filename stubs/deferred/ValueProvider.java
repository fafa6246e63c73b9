// Stand-in under the code's name for Firebase components' Provider (get).
package deferred;

public interface ValueProvider {
    Object get();
}
