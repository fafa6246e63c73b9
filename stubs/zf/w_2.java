// Stands in for Firestore's stream state (com.google.firebase.firestore.remote.Stream.State): the states the code
// and the zf.a_2 stand-in use.
package zf;

public enum w_2 {
    Initial,
    Open
}
