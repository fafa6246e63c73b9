// Stand-in for the marker type R8 adds to a merged class's extra constructor (app/model/ActionHandler's
// reversed-order constructor); it carries nothing and is always passed as null.
package a4;

public final class d_2 {
    private d_2() {}
}
