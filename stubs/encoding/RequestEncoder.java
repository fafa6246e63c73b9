// Stand-in under the code's name for firebase-encoders' DataEncoder as datatransport's cct backend holds it.
package encoding;

public interface RequestEncoder {
}
