// Stands in for androidx.loader.app.LoaderManagerImpl, which androidx.loader keeps package-private:
// it hands each call on to the real LoaderManager of the same owner.
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

class LoaderManagerImpl extends LoaderManager {
    final androidx.loader.app.LoaderManager delegate;

    <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManagerImpl(T owner, ViewModelStore store) {
        delegate = androidx.loader.app.LoaderManager.getInstance(owner);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        delegate.dump(prefix, fd, writer, args);
    }
}
