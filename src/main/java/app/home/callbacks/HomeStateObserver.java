/*
 * Observes a stream of Outcome values and reacts in one of two ways, chosen by kind. Kind 0 treats
 * the target as HomeActivity and drives the ivBadge image from a successful crop list. The first
 * crop with status done or failed picks a green or red badge, and a list with no such crop hides
 * the badge. Any other kind treats the target as MyPackFragment and hides its progress. It then
 * shows a success toast with the outcome's name, a plain toast on failure, or the progress dialog
 * again for any other outcome.
 */
package app.home.callbacks;

import androidx.core.content.ContextCompat;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.ServerCrop;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.home.my_pack.MyPackFragment;

import app.download.Outcome;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;

import app.listeners2.ProgressDialogHost;

import checks.Preconditions;

import es.dmoral.toasty.Toasty;

public final class HomeStateObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the home badge, any other value for the pack
     * fragment; target must match that choice or the casts throw.
     */
    public final int kind;
    public final Object target;

    public HomeStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                    Outcome outcome = (Outcome)value;
                    Preconditions.checkNotNullParameter((HomeActivity)this.target, "this$0");
                    // Nothing is done if the badge view is absent from the current layout, and
                    // outcomes other than Success leave the badge as it was.
                    if (((ImageView)((HomeActivity)this.target).findViewById(R.id.ivBadge)) != null) {
                        if (outcome instanceof Outcome.Success) {
                            Object object = null;
                            List<ServerCrop> crops = (List<ServerCrop>)outcome.value;
                            Preconditions.checkNotNull((Object)crops);
                            Iterator iterator = crops.iterator();
                            // first crop whose processing has ended, either way
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                // A status equal to either string ends the search, so for statuses
                                // [pending, failed, done] the failed crop is picked and the badge
                                // turns red.
                                if (!ArraysKt.contains(new String[]{"done", "failed"}, ((ServerCrop)next).getStatus())) continue;
                                object = next;
                                break;
                            }
                            ServerCrop unprocecsed = (ServerCrop)object;
                            ImageView ivBadge = (ImageView)((HomeActivity)this.target).findViewById(R.id.ivBadge);
                            boolean status;
                            if (unprocecsed != null) {
                                status = true;
                                ((ImageView)((HomeActivity)this.target).findViewById(R.id.ivBadge)).setImageDrawable(Preconditions.areEqual((Object)unprocecsed.getStatus(), (Object)"done") ? ContextCompat.getDrawable((HomeActivity)this.target, R.drawable.badge_green) : ContextCompat.getDrawable((HomeActivity)this.target, R.drawable.badge_red));
                            } else {
                                status = false;
                            }
                            // 0 and 8 are View.VISIBLE and View.GONE, so the badge takes no space
                            // while no crop has finished.
                            ivBadge.setVisibility(status ? 0 : 8);
                        }
                    }
                    return;
                }
            default: {
                    Outcome outcome = (Outcome)value;
                    Preconditions.checkNotNullParameter((MyPackFragment)this.target, "this$0");
                    // A detached fragment ignores the update entirely, so any progress already
                    // shown stays up.
                    if (((MyPackFragment)this.target).isDetached()) break;
                    ((MyPackFragment)this.target).hideProgress();
                    if (outcome instanceof Outcome.Success) {
                        String text = outcome.name;
                        // A Success with no name still hides progress but shows no toast.
                        if (text == null) break;
                        try {
                            Toasty.success(((MyPackFragment)this.target).requireContext(), text, 0, true).show();
                            break;
                        }
                        catch (Resources.NotFoundException e) {
                            Toasty.success(((MyPackFragment)this.target).requireContext(), text, 0, false).show();
                            break;
                        }
                    }
                    if (outcome instanceof Outcome.Failure) {
                        ((MyPackFragment)this.target).showToast(outcome.name);
                        break;
                    }
                    // Reached for outcomes that are neither Success nor Failure; it uses the
                    // interface's default helper, so the target must also implement
                    // ProgressDialogHost.
                    ProgressDialogHost.ProgressDialogHostDefaults.showProgress((ProgressDialogHost)this.target, null, null, 3, null);
                    break;
                }
        }
    }
}
