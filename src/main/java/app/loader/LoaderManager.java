package app.loader;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Base type whose only factory returns a new LoaderManagerImpl on each call, bound to the given
 * owner.
 */
public abstract class LoaderManager {

    /**
     * Callback interface for a client to interact with {@link LoaderManager}.
     *
     * @param <D> The type of the data produced by the loader.
     */
    public interface LoaderCallbacks<D> {
    }

    /**
     * Print the LoaderManager's state into the given stream.
     *
     * @param prefix Text to print at the front of each line.
     * @param fd The file descriptor that the dump is being sent to.
     * @param writer A PrintWriter to which the state is dumped.
     * @param args Additional arguments to the dump request.
     */
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
                              PrintWriter writer, String[] args);

    /**
     * Returns a LoaderManager bound to the given owner and its view model store.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager
    getInstance(T owner) {
        // The type bound lets one object serve as both the owner and the source of its view model
        // store.
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }
}
