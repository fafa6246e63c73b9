/*
 * Applies Outcome updates to one of two screens chosen by kind. For 0, owner is cast to the pack
 * list fragment and its crop results are filled. For any other value, owner is cast to the
 * username activity, which moves to the home screen on success. Owner must match kind, or the cast
 * fails.
 */
package app.home.ui;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.home.my_pack.MyPackFragment;
import com.obretia.minovan.ui.set_username.SetUsernameActivity;

import app.download.Outcome;
import app.listeners2.ProgressDialogHost;
import app.ui.adapters.CropAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Observer for screen-level [Outcome] states. */
public final class ScreenStateObserver implements Observer {
    public final Object owner;
    public final int kind;

    public ScreenStateObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                MyPackFragment fragment = (MyPackFragment) this.owner;
                Outcome outcome = (Outcome) obj;
                int defaultValue = MyPackFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only Success is handled; every other outcome leaves the crop list as it was.
                if (outcome instanceof Outcome.Success) {
                    View view = fragment.getView();
                    View cropResults = view != null ? view.findViewById(R.id.cropResults) : null;
                    // If the fragment has no view, or its view has no cropResults child, the
                    // update is dropped.
                    if (cropResults != null) {
                        CropAdapter cropAdapter = fragment.cropAdapter;
                        Intrinsics.checkNotNull(cropAdapter);
                        List list = (List) outcome.value;
                        Intrinsics.checkNotNull(list);
                        // The adapter gets a new mutable list built from the value, so changes
                        // made to it leave the emitted list unchanged.
                        cropAdapter.setCrops(CollectionsKt.toMutableList(list));
                        // Passes false for an empty result, so the crop results are visible only
                        // when at least one crop came back.
                        fragment.setCropResultsVisible(!((Collection) outcome.value).isEmpty());
                        return;
                    }
                    return;
                }
                return;
            }
            // Any kind other than 0 lands here.
            default: {
                SetUsernameActivity activity = (SetUsernameActivity) this.owner;
                Outcome outcome = (Outcome) obj;
                int defaultValue = SetUsernameActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Dismissed for every outcome before an Empty outcome may show progress again.
                activity.dismissProgress();
                if (outcome instanceof Outcome.Success) {
                    // Success opens the home screen and finishes this one, so going back does not
                    // return to it.
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                    return;
                }
                if (outcome instanceof Outcome.Failure) {
                    activity.showMessage(outcome.name);
                    return;
                } else if (outcome instanceof Outcome.Empty) {
                    ProgressDialogHost.ProgressDialogHostDefaults.showProgress(activity, null, null, 3, null);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
