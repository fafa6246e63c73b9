package observers;

import androidx.lifecycle.Observer;

import com.obretia.minovan.models.local.TenorResult;
import com.obretia.minovan.ui.cropping.select_photo.adapters.SelectGifAdapter;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;

import app.download.Outcome;

/**
 * Tenor results of the GIF picker (kind 1): a first page replaces the grid, a later page is added
 * to it; the next-page token is kept for loading more. A failure is shown as a message.
 */
public final class SearchResultObserver implements Observer<Outcome<TenorResult>> {
    public final SelectGifActivity activity;
    public final int kind;

    public SearchResultObserver(SelectGifActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Outcome<TenorResult> outcome) {
        activity.loadingMore = false;
        if (outcome instanceof Outcome.Success) {
            TenorResult result = (TenorResult) outcome.value;
            SelectGifAdapter adapter = activity.getAdapter();
            if (result == null || adapter == null) {
                return;
            }
            if (!result.isLoadMore()) {
                adapter.getItems().clear();
            }
            adapter.getItems().addAll(result.getResults());
            adapter.notifyDataSetChanged();
            activity.nextPageToken = result.getNext();
        } else if (outcome instanceof Outcome.Failure) {
            activity.showMessage(outcome.name);
        }
    }
}
