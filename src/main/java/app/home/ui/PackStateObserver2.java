/*
 * Reacts to Outcome updates from LiveData for four pack screens, with one observer class serving
 * all of them. The kind passed at construction picks the branch and fixes what owner must be: 0
 * the pack list fragment, 1 pack creation, 2 pack preview, and any other value pack selection.
 * Each branch casts owner and the emitted value, so a mismatched owner or value type fails with a
 * ClassCastException. Activity branches first dismiss progress, then on success open the next
 * screen or go back, and on failure show a message.
 */
package app.home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.models.firestore.PacksList;
import com.obretia.minovan.models.firestore.ServerCrop;
import com.obretia.minovan.ui.home.my_pack.MyPackFragment;
import com.obretia.minovan.ui.pack_create.PackCreateActivity;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;
import com.obretia.minovan.ui.pack_select.PackSelectActivity;

import app.download.Outcome;
import app.listeners2.ProgressDialogHost;
import app.minovan.packcreate.PackCreateViewModel;
import app.ui.adapters.PackAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** Observer for pack-related [Outcome] states. */
public final class PackStateObserver2 implements Observer {
    /**
     * The fragment or activity that the branch for kind acts on. It is held as Object so one class
     * can serve several owner types.
     */
    public final Object owner;
    public final int kind;

    public PackStateObserver2(Object owner, int kind) {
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
                // A detached fragment ignores the update, so no view or adapter work is done for
                // it.
                if (fragment.isDetached()) {
                    return;
                }
                if (outcome instanceof Outcome.Success) {
                    View view = fragment.getView();
                    final ProgressBar progressBar = (ProgressBar) (view == null ? null : view.findViewById(R.id.loadingBar));
                    // 8 is View.GONE: a result has arrived, so the loading bar is hidden.
                    progressBar.setVisibility(8);
                    final PackAdapter packAdapter = fragment.packAdapter;
                    Intrinsics.checkNotNull(packAdapter);

                    PacksList packsList = (PacksList) outcome.value;
                    Intrinsics.checkNotNull(packsList);
                    List<Pack> newPacks = packsList.getPacks();
                    final boolean isLoadMore = ((PacksList) outcome.value).isLoadMore();

                    Intrinsics.checkNotNullParameter(newPacks, "packs");

                    // A fresh load replaces the adapter's list, and a load-more page is appended
                    // to it. Example: 10 packs shown plus a load-more page of 5 gives 15, while a
                    // fresh page of 5 gives 5.
                    if (!isLoadMore) {
                        packAdapter.getPacks().clear();
                    }

                    packAdapter.getPacks().addAll(newPacks);
                    // The whole list is refreshed, since it may have been cleared as well as
                    // appended to.
                    packAdapter.notifyDataSetChanged();

                    // The empty view is only updated on fresh loads. A fresh page with no packs
                    // shows it, while an empty load-more page leaves it alone, so earlier packs
                    // stay listed without an empty message.
                    if (!((PacksList) outcome.value).isLoadMore()) {
                        List<Pack> packs = ((PacksList) outcome.value).getPacks();
                        boolean isEmpty = packs == null || packs.isEmpty();

                        fragment.setEmptyViewVisible(isEmpty);
                        return;
                    }
                    return;
                } else if (outcome instanceof Outcome.Empty) {
                    View view2 = fragment.getView();
                    final ProgressBar progressBar2 = (ProgressBar) (view2 == null ? null : view2.findViewById(R.id.loadingBar));
                    progressBar2.setVisibility(0);
                    return;
                } else {
                    // Any other outcome, such as Failure, hides the bar and leaves the list
                    // untouched.
                    View view3 = fragment.getView();
                    final ProgressBar progressBar3 = (ProgressBar) (view3 == null ? null : view3.findViewById(R.id.loadingBar));
                    progressBar3.setVisibility(8);
                    return;
                }
            }
            case 1: {
                PackCreateActivity activity = (PackCreateActivity) this.owner;
                Outcome outcome = (Outcome) obj;
                int defaultValue = PackCreateActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Runs for every outcome, so progress is shown again only by the non-Success,
                // non-Failure path below.
                activity.dismissProgress();
                if (outcome instanceof Outcome.Success) {
                    // On success the value is a String that is sent as the pack_id extra; a null
                    // value throws.
                    String packName = (String) outcome.value;
                    Intrinsics.checkNotNull(packName);
                    Intent intent = new Intent(activity, PackPreviewActivity.class);
                    intent.putExtra("pack_id", packName);
                    activity.startActivity(intent);
                    activity.finish();
                    // After finishing, a server crop passed in through the launching intent is
                    // deleted through the view model's crop repository. Without that extra,
                    // nothing more happens.
                    ServerCrop serverCrop = (ServerCrop) activity.getIntent().getParcelableExtra("server_crop_parcel");
                    if (serverCrop != null) {
                        PackCreateViewModel packCreateViewModel = activity.viewModel;
                        Intrinsics.checkNotNull(packCreateViewModel);
                        packCreateViewModel.getCropRepository().deleteServerCrop(serverCrop);
                        return;
                    }
                    return;
                }
                // Any outcome that is neither Success nor Failure shows progress.
                if (!(outcome instanceof Outcome.Failure)) {
                    ProgressDialogHost.ProgressDialogHostDefaults.showProgress(activity, null, null, 3, null);
                    return;
                }
                String str = outcome.name;
                if (str != null) {
                    // The hash only picks a candidate case, and equals confirms the code. A
                    // colliding or unknown name falls through to the raw-name message below.
                    switch (str.hashCode()) {
                        case -2114424634:
                            if (str.equals("MIN_STICKERS_FOR_PUBLIC_PACK_ERROR")) {
                                activity.showMessage(activity.getString(R.string.min_stickers_public_error, 3));
                                return;
                            }
                            break;
                        case -1908926527:
                            if (str.equals("GUEST_MAX_PACKS_ERROR")) {
                                // The guest pack limit uses a confirm dialog rather than a plain
                                // message, with 3 filling the string's number.
                                String getResult = activity.getString(R.string.guest_max_packs_error, 3);
                                Intrinsics.checkNotNullExpressionValue(getResult, "getString(R.string.guest_max_packs_error,\n                                Constants.MAX_GUEST_PACKS)");
                                activity.showConfirmDialog(getResult);
                                return;
                            }
                            break;
                        case -1065388329:
                            if (str.equals("ACCOUNT_DISABLED_ERROR")) {
                                activity.showMessage(activity.getString(R.string.account_disabled));
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Reached for unmatched codes and for a null name, which is passed to showMessage
                // as it is.
                activity.showMessage(outcome.name);
                return;
            }
            case 2: {
                PackPreviewActivity activity = (PackPreviewActivity) this.owner;
                Outcome outcome = (Outcome) obj;
                int startIndex = PackPreviewActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.dismissProgress();
                if (outcome instanceof Outcome.Success) {
                    // On success the screen returns to the previous one through the back action
                    // instead of opening a new screen.
                    activity.onBackPressed();
                    return;
                } else if (outcome instanceof Outcome.Failure) {
                    activity.showMessage(outcome.name);
                    return;
                } else {
                    ProgressDialogHost.ProgressDialogHostDefaults.showProgress(activity, null, null, 3, null);
                    return;
                }
            }
            // Any kind other than 0, 1 or 2 lands here.
            default: {
                PackSelectActivity activity = (PackSelectActivity) this.owner;
                Outcome outcome = (Outcome) obj;
                int defaultValue = PackSelectActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.dismissProgress();
                if (outcome instanceof Outcome.Success) {
                    String packName2 = (String) outcome.value;
                    Intrinsics.checkNotNull(packName2);
                    Intent intent2 = new Intent(activity, PackPreviewActivity.class);
                    intent2.putExtra("pack_id", packName2);
                    intent2.addFlags(603979776);
                    activity.startActivity(intent2);
                    activity.finish();
                    return;
                }
                if (outcome instanceof Outcome.Failure) {
                    // areEqual accepts a null name, which falls to the last branch and is shown as
                    // it is. The guest sticker limit uses a confirm dialog formatted with 5.
                    if (Intrinsics.areEqual(outcome.name, "GUEST_MAX_STICKERS_ERROR")) {
                        String getResult2 = activity.getString(R.string.guest_max_stickers_error, 5);
                        Intrinsics.checkNotNullExpressionValue(getResult2, "getString(R.string.guest_max_stickers_error,\n                            Constants.MAX_GUEST_STICKERS)");
                        activity.showConfirmDialog(getResult2);
                        return;
                    } else if (Intrinsics.areEqual(outcome.name, "MAX_STICKERS_ERROR")) {
                        activity.showMessage(activity.getString(R.string.max_stickers_error));
                        return;
                    } else {
                        activity.showMessage(outcome.name);
                        return;
                    }
                } else if (outcome instanceof Outcome.Empty) {
                    // Only Empty shows progress here, with a null first argument and FALSE; any
                    // other outcome type is ignored.
                    activity.showProgress(null, Boolean.FALSE);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
