package editor.listeners

import android.util.Log
import com.obretia.minovan.ui.editor.EditorActivity

class EditorAdLoadCallback(val editor: EditorActivity) : bb.b_2() {
    override fun b(error: sa.k_2) {
        Log.d(editor.logTag, error.b)
        // A failed load clears any earlier ad reference.
        editor.interstitialAd = null
    }

    override fun d(ad: bb.a_2) {
        Log.d(editor.logTag, "Ad was loaded.")
        editor.interstitialAd = ad
    }
}
