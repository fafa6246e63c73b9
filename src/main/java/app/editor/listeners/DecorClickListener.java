/*
 * Forwards a tap on a decor item, with the Uri bound at construction, to the adapter's listener;
 * with no listener set the tap does nothing.
 */
package app.editor.listeners;

import android.net.Uri;
import android.view.View;

import com.obretia.minovan.ui.editor.custom_views.DecorSelectorAdapter;

public final class DecorClickListener implements View.OnClickListener {

    public final DecorSelectorAdapter adapter;
    public final Uri decor;

    public DecorClickListener(final DecorSelectorAdapter adapter, final Uri decor) {
        this.adapter = adapter;
        this.decor = decor;
    }

    @Override public final void onClick(View v) {
        // Read on each click, so a listener set after this object was built still gets taps.
        DecorSelectorAdapter.DecorSelectorListener listener = adapter.getListener();
        if (listener != null) {
            listener.onDecorClick(decor);
        }
    }
}
