package selectgif;

import com.obretia.minovan.ui.cropping.select_photo.adapters.SelectGifAdapter;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;

/**
 * A GIF picked in the grid becomes the one Continue opens in the GIF editor; unpicking it clears
 * the choice.
 */
public final class SelectGifSelectionListener implements SelectGifAdapter.OnGifSelectionListener {
    public final SelectGifActivity activity;

    public SelectGifSelectionListener(SelectGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(boolean isSelected, String value) {
        activity.gifPath = isSelected ? value : null;
    }
}
