/*
 * Forwards a tapped decoration's Uri to the picker's listener, hiding the picker first so it is
 * already closed when the listener runs.
 */
package app.editor.listeners

import android.net.Uri
import com.obretia.minovan.ui.editor.custom_views.DecorPickerView
import com.obretia.minovan.ui.editor.custom_views.DecorSelectorAdapter

class DecorSelectionListener(val view: DecorPickerView) 
: DecorSelectorAdapter.DecorSelectorListener {

    override fun onDecorClick(uri: Uri) {
        view.hide()
        view.listener?.onDecorSelected(uri)
    }
}
