package app.home.ui;

import android.content.DialogInterface;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.home.my_pack.MyPackFragment;

import n5.c_2;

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
        c_2.k(myPackFragment, "this$0");
        c_2.k(pack, "$pack");
        PackListViewModel packListViewModel = myPackFragment.viewModel;
        c_2.i(packListViewModel);
        String packId = pack.getId();
        c_2.i(packId);
        packListViewModel.repository.reportPack(packId);
    }

    public DeletePackListener(MyPackFragment fragment, Pack pack) {
        this.fragment = fragment;
        this.pack = pack;
    }
}
