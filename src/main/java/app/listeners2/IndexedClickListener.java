package app.listeners2;

import android.view.View;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.custom_views.ManualCroppingView;

import app.listeners.CroppingFragment;

/**
 * The crop screen's Shape button (kind 1): highlights the shape mode and hands the photo on to the
 * shape crop.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CroppingFragment fragment = (CroppingFragment) target;
        fragment.updateModeButtons("shape");
        ((ManualCroppingView) fragment.requireView().findViewById(R.id.cropView)).notifyCropResult("shape");
    }
}
