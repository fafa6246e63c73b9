/*
 * Runs one of two click actions, chosen by callSite. The first closes a dialog and reports
 * completion to a SimpleCallback. The second passes a searched pack's id to the adapter's click
 * listener. The meaning of target and payload depends on callSite.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.home.search_packs.adapters.SearchPacksAdapter;


public final class SearchPackClickListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int callSite;

    public final Object target;

    /**
     * Either a SimpleCallback or a Pack, depending on callSite.
     */
    public final Object payload;

    public SearchPackClickListener(Object target, Object payload, int callSite) {
        this.target = target;
        this.payload = payload;
        this.callSite = callSite;
    }

    @Override
    public void onClick(final View view) {
        switch (this.callSite) {
        case 0:
            final AlertDialog alertDialog = (AlertDialog) this.target;
            final BaseStickerActivity.SimpleCallback onStickerSettingsInterface = (BaseStickerActivity.SimpleCallback) this.payload;
            Intrinsics.checkNotNullParameter(onStickerSettingsInterface, "$onStickerSettingsInterface");
            // The dialog closes before onDone runs.
            alertDialog.dismiss();
            onStickerSettingsInterface.onDone();
            return;
        // Any callSite other than 0 takes this branch.
        default:
            final SearchPacksAdapter this_ = (SearchPacksAdapter) this.target;
            final Pack pack = (Pack) this.payload;
            int VIEW_TYPE = SearchPacksAdapter.PackViewHolder.VIEW_TYPE;
            Intrinsics.checkNotNullParameter(this_, "this$0");
            Intrinsics.checkNotNullParameter(pack, "$pack");
            final SearchPacksAdapter.PackClickListener packClickListener = this_.getListener();
            // The adapter must have a listener set. If it does not, this check throws instead of
            // ignoring the click.
            Intrinsics.checkNotNull(packClickListener);
            packClickListener.onPackIdClick(pack.getId());
        }
    }
}
