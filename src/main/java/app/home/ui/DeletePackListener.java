/*
 * Handles a dialog button press for one pack in the pack list fragment. The fragment and pack are
 * captured at construction, and a click passes the pack's id to reportPack on the fragment view
 * model's repository.
 */
package app.home.ui;

import android.content.DialogInterface;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.home.my_pack.MyPackFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeletePackListener implements DialogInterface.OnClickListener {
    public final MyPackFragment fragment;
    public final Pack pack;

    /**
     * Reports the captured pack by id through the list view model's repository (the report
     * dialog's Yes).
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MyPackFragment myPackFragment = this.fragment;
        Pack pack = this.pack;
        Intrinsics.checkNotNullParameter(myPackFragment, "this$0");
        Intrinsics.checkNotNullParameter(pack, "$pack");
        PackListViewModel packListViewModel = myPackFragment.viewModel;
        // Throws if the fragment's view model is still null, so the dialog must only be clickable
        // once the view model is set.
        Intrinsics.checkNotNull(packListViewModel);
        String packId = pack.getId();
        // A pack without an id throws here and is not reported.
        Intrinsics.checkNotNull(packId);
        packListViewModel.repository.reportPack(packId);
    }

    public DeletePackListener(MyPackFragment fragment, Pack pack) {
        this.fragment = fragment;
        this.pack = pack;
    }
}
