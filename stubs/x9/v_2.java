// Stand-in under the code's name for an unidentified library callback interface (x9.v_2.a_2) that
// app/sticker/preview/AddStickerResultHandler implements; none of its members is called.
package x9;

public interface v_2 {
    interface a_2 {
    }
}
