/*
 * Reports a click on one search result to the owning adapter's listener, passing the pack that was
 * bound to the view.
 */
package app.ui;

import android.view.View;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.home.search_packs.adapters.SearchPacksAdapter;

public final class PackClickListener implements View.OnClickListener {
    public final SearchPacksAdapter adapter;
    public final Pack pack;

    public PackClickListener(SearchPacksAdapter searchPacksAdapter, Pack pack) {
        this.adapter = searchPacksAdapter;
        this.pack = pack;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener must be set before any click, since it is used without a null
        // check.
        SearchPacksAdapter.PackClickListener listener = this.adapter.getListener();
        listener.onPackClick(this.pack);
    }
}
