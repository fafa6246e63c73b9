/*
 * Clickable text span that launches the given intent from the pack-creation activity when tapped.
 */
package app.minovan.packcreate

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

import com.obretia.minovan.ui.pack_create.PackCreateActivity

class StartActivitySpan(val activity: PackCreateActivity, val intent: Intent) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(intent)
    }
}
