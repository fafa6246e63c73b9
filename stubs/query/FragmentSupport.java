// Stand-in for Firestore's ActivityScope internals (firebase-firestore, not served) under the code's name: the
// headless fragment that runs callbacks when its activity stops (StopObserverFragment, its Callbacks' runnables) and
// findFragment, which casts the fragment found under a tag (app/ui2/ActionRunnable's kind 3).
package query;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class FragmentSupport {
    private FragmentSupport() {}

    public static <T> T findFragment(Class<T> type, Object fragment, String tag) {
        try {
            return type.cast(fragment);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Fragment with tag '" + tag + "' is a " + fragment.getClass().getName()
                    + " but should be a " + type.getName());
        }
    }

    public static class Callbacks {
        public final List<Runnable> runnables = new ArrayList<>();

        void onStop() {
            List<Runnable> copy;
            synchronized (this) {
                copy = new ArrayList<>(runnables);
                runnables.clear();
            }
            for (Runnable r : copy) {
                r.run();
            }
        }
    }

    public static class StopObserverFragment extends Fragment {
        public final Callbacks callbacks = new Callbacks();

        @Override
        public void onStop() {
            super.onStop();
            callbacks.onStop();
        }
    }
}
