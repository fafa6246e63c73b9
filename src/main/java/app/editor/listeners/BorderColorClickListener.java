/*
 * Handles a tap on one border colour entry by reporting the holder's colour to the adapter's
 * listener, if one is set, and then moving the selection flag to the tapped position. Only rows
 * whose state changes are refreshed.
 */
package app.editor.listeners;

import android.view.View;

import com.obretia.minovan.ui.editor.custom_views.BorderColorAdapter;

public final class BorderColorClickListener implements View.OnClickListener {

    public final BorderColorAdapter adapter;
    public final BorderColorAdapter.TicketViewHolder holder;
    /**
     * Adapter position captured when the listener was built; the loop treats it as the entry to
     * select.
     */
    public final int position;

    public BorderColorClickListener(final BorderColorAdapter adapter, final BorderColorAdapter.TicketViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override public final void onClick(View v) {
        BorderColorAdapter.ColorSelectedListener listener = adapter.getListener();
        if (listener != null) {
            listener.onColorSelected(holder.getColor());
        }
        int lastIndex = adapter.getColors().size() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            if (index != position) {
                // Deselect any other selected entry
                if (adapter.getColors().get(index).isSelected()) {
                    adapter.getColors().get(index).setSelected(false);
                    adapter.notifyItemChanged(index);
                }
            } else {
                adapter.getColors().get(position).setSelected(true);
                // The tapped row is refreshed even if it was already selected; a position outside
                // the list still deselects the others but selects nothing.
                adapter.notifyItemRangeChanged(position, 1);
            }
        }
    }
}
