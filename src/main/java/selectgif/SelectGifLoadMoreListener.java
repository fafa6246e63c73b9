package selectgif;

import com.obretia.minovan.base.CustomRecyclerView;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;

/**
 * End of the GIF grid reached: the next page of the current search (or of trending) is asked for,
 * once at a time, while Tenor gives a next-page token.
 */
public final class SelectGifLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    public final SelectGifActivity activity;

    public SelectGifLoadMoreListener(SelectGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        String next = activity.nextPageToken;
        if (activity.loadingMore || next == null || next.isEmpty()) {
            return;
        }
        activity.loadingMore = true;
        activity.viewModel.search(activity.searchTerm, next);
    }
}
