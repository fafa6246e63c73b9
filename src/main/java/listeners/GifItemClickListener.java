package listeners;

import android.view.View;

import com.obretia.minovan.models.local.TenorItem;
import com.obretia.minovan.models.local.TenorMedia;
import com.obretia.minovan.ui.cropping.select_photo.adapters.SelectGifAdapter;

/**
 * Tap on a GIF of the picker: it becomes the only selected item, or is unselected when it already
 * was, and the selection listener gets the GIF's URL.
 */
public final class GifItemClickListener implements View.OnClickListener {
    public final SelectGifAdapter adapter;
    public final TenorItem item;
    public final int position;

    public GifItemClickListener(SelectGifAdapter adapter, TenorItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean selected = !item.isSelected();
        for (TenorItem other : adapter.getItems()) {
            other.setSelected(false);
        }
        item.setSelected(selected);
        adapter.notifyDataSetChanged();
        SelectGifAdapter.OnGifSelectionListener listener = adapter.getSelectionListener();
        if (listener != null) {
            TenorMedia gif = item.getGif();
            listener.onSelectionChanged(selected, gif != null ? gif.getUrl() : item.getUrl());
        }
    }
}
