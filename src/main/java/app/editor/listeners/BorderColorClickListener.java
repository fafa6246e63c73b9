package app.editor.listeners;

import android.view.View;

import com.obretia.minovan.ui.editor.custom_views.BorderColorAdapter;

/**
 * Reports the clicked colour, then leaves only the entry at position selected, notifying just the
 * rows that change.
 */
public final class BorderColorClickListener implements View.OnClickListener {

    public final BorderColorAdapter adapter;
    public final BorderColorAdapter.TicketViewHolder holder;
    public final int position;

    public BorderColorClickListener(final BorderColorAdapter adapter, final BorderColorAdapter.TicketViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override public final void onClick(View v) {
        // The listener is optional; selection still updates when none is set.
        BorderColorAdapter.OnColorClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onColorClick(holder.color);
        }
        int lastIndex = adapter.colors.size() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            if (index != position) {
                // Deselect any other selected entry
                if (adapter.colors.get(index).isSelected()) {
                    adapter.colors.get(index).setSelected(false);
                    adapter.notifyItemChanged(index);
                }
            } else {
                // The clicked entry is always set and notified, even if it was already selected.
                adapter.colors.get(position).setSelected(true);
                adapter.notifyItemRangeChanged(position, 1);
            }
        }
    }
}
