// Stand-in for play-services-basement's ObjectWrapper (com.google.android.gms.dynamic), whose constructor is
// private: wraps an object (app/model/ActionHandler hands the app's context to an ad service with it).
package ac;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class b_2<T> extends IObjectWrapper.Stub {
    private final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }
}
