/*
 * Reacts to Outcome values for two screens, chosen by kind. Kind 0 drives the pack preview's
 * progress indicator, slider and error messages, and any other kind drives the pack select list,
 * its loading bar, empty view and create button. The activity is cast on every change, so kind
 * must match the activity passed in or a ClassCastException follows. On the select screen, pages
 * are merged into the adapter's own list, and the empty state is judged only from fresh pages.
 */
package app.sticker.preview;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.models.firestore.PacksList;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;
import com.obretia.minovan.ui.pack_select.PackSelectActivity;
import com.obretia.minovan.ui.pack_select.adapters.PackSelectRecyclerAdapter;

import app.download.AppUtils;
import app.download.Outcome;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.listeners2.BaseStickerActivity;
import app.listeners2.ProgressDialogHost;

public final class PackStateObserver implements Observer {
    /**
     * 0 expects a PackPreviewActivity, and any other value expects a PackSelectActivity.
     */
    public final int kind;
    public final Object activity;

    public PackStateObserver(BaseStickerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                PackPreviewActivity activity = (PackPreviewActivity) this.activity;
                Outcome outcome = (Outcome) obj;
                // Progress is dismissed first on every outcome, so only the final branch leaves a
                // progress indicator showing.
                activity.dismissProgress();

                if (outcome instanceof Outcome.Success) {
                    activity.hideSlider();

                } else if (outcome instanceof Outcome.Failure) {
                    // Only the exact name ACCOUNT_DISABLED_ERROR is replaced by the localized
                    // text; any other failure name is shown as it is.
                    if (Objects.equals(outcome.name, "ACCOUNT_DISABLED_ERROR")) {
                        activity.showMessage(activity.getString(R.string.account_disabled));

                    } else {
                        activity.showMessage(outcome.name);

                    }

                } else {
                    // Any outcome that is neither Success nor Failure, such as Loading, shows the
                    // progress indicator again.
                    activity.showProgress(null, true);

                }
                return;
            }
            default: {
                PackSelectActivity activity = (PackSelectActivity) this.activity;
                Outcome outcome = (Outcome) obj;
                // Every outcome resets the flag, so a Success or Failure clears loading and hides
                // the bar.
                activity.isLoading = outcome instanceof Outcome.Loading;
                ProgressBar loadingBar = activity.findViewById(R.id.loadingBar);
                boolean isLoading = activity.isLoading;
                loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                if (outcome instanceof Outcome.Success) {
                    PackSelectRecyclerAdapter adapter = activity.adapter;
                    Objects.requireNonNull(adapter);
                    // Success data must be a non-null PacksList, or a ClassCastException or
                    // NullPointerException is thrown.
                    PacksList packsList = (PacksList) outcome.data;
                    Objects.requireNonNull(packsList);
                    List<Pack> packs = packsList.getPacks();
                    boolean loadMore = ((PacksList) outcome.data).isLoadMore();
                    // A fresh page replaces the shown packs, a further page is appended.
                    if (!loadMore) {
                        adapter.getPacks().clear();
                    }
                    adapter.getPacks().addAll(packs);
                    // notifyDataSetChanged redraws the whole list, because the clear and the
                    // append are not reported item by item.
                    adapter.notifyDataSetChanged();
                    // Appended pages skip the empty-state update, so an empty further page leaves
                    // the current view as it is.
                    if (!((PacksList) outcome.data).isLoadMore()) {
                        Collection<?> loadedPacks = ((PacksList) outcome.data).getPacks();
                        // A null pack list counts as empty, the same as a list with no items.
                        boolean isEmpty = loadedPacks == null || loadedPacks.isEmpty();
                        View mNoItemsView = activity.mNoItemsView;
                        Objects.requireNonNull(mNoItemsView);
                        mNoItemsView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                        if (isEmpty) {
                            // Springs the create button into view when there are no packs.
                            SpringAnimation springAnimation = new SpringAnimation(activity.mBtnCreatePack, DynamicAnimation.TRANSLATION_Y);
                            SpringForce springForce = new SpringForce();
                            // The button settles 300 dp down, converted to pixels, with a low
                            // stiffness of 50 and a damping ratio of 0.5. That ratio is below 1,
                            // so the button overshoots and bounces before it rests.
                            springForce.setFinalPosition((float) AppUtils.INSTANCE.dpToPx(activity, 300));
                            springForce.setStiffness(50.0F);
                            springForce.setDampingRatio(0.5F);
                            springAnimation.setSpring(springForce);
                            springAnimation.start();
                            View mBtnCreatePack = activity.mBtnCreatePack;
                            Objects.requireNonNull(mBtnCreatePack);
                            // Alpha is set to 1 so the button is fully visible while it springs.
                            mBtnCreatePack.setAlpha(1.0F);
                        } else {
                            View mBtnCreatePack = activity.mBtnCreatePack;
                            Objects.requireNonNull(mBtnCreatePack);
                            // When packs are present, the button goes straight back to its layout
                            // position without animation.
                            mBtnCreatePack.setTranslationY(0.0F);
                        }
                    }
                }
                return;
            }
        }
    }

}
