// Stands in for an unidentified library type that only app.animation.AnimationCache's abstract
// methods pass; the code calls none of its members.
package data;

public interface KeyframeItem {
}
