package app.home.ui;

import com.obretia.minovan.ui.home.my_pack.MyPackFragment;

import app.ui.adapters.PackAdapter;

import n5.c_2;
import u0.b_2;

public final class PackSheetCallback implements b_2.j_2 {
    public final MyPackFragment fragment;

    /**
     * Only hides the empty view when the adapter has items. It never shows it, so an empty list
     * keeps its current state.
     */
    @Override
    public final void a(b_2 bottomSheet, boolean canceled, float value, float velocity) {
        MyPackFragment fragment = this.fragment;
        int defaultValue = MyPackFragment.DEFAULT_VALUE;
        c_2.k(fragment, "this$0");
        PackAdapter packAdapter = fragment.packAdapter;
        c_2.i(packAdapter);
        if (packAdapter.getItemCount() > 0) {
            fragment.setEmptyViewVisible(false);
        }
    }

    public PackSheetCallback(MyPackFragment fragment) {
        this.fragment = fragment;
    }
}
