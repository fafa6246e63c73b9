// Stand-in under the code's name for an unidentified library's two-argument callback (apply).
package registry;

public interface Dispatcher {
    interface Action {
        void apply(Object first, Object second);
    }
}
