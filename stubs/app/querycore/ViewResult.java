// Stand-in for the Firestore stand-in's core.ViewSnapshot under the code's name (final there, so this holds it): the
// result of a query's view (app/listeners/CallbackHandler's default kind).
package app.querycore;

import com.google.firebase.firestore.core.ViewSnapshot;

public class ViewResult {
    public final ViewSnapshot snapshot;

    public ViewResult(ViewSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
