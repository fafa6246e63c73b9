/*
 * Routes Outcome values to one of four screens chosen by kind: the crops list, login, pack
 * editing, or an action on the pack preview. Each branch casts the stored host to its activity and
 * turns success, failure or an in-progress state into UI changes. Those changes are refilling the
 * crop list and its total, navigating after login, prefilling the pack form and category spinner,
 * or leaving the preview once an action succeeds. The login and preview branches dismiss any
 * progress dialog before handling the value and reopen it for in-progress states.
 */
package app.observers;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Category;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.crops_list.CropsListActivity;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.login.LoginActivity;
import com.obretia.minovan.ui.pack_create.PackCreateActivity;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;
import com.obretia.minovan.ui.set_username.SetUsernameActivity;
import com.suke.widget.SwitchButton;

import app.download.Outcome;
import app.listeners2.BaseStickerActivity;
import app.listeners2.ProgressDialogHost.ProgressDialogHostDefaults;
import packcreate.PackCheckedChangeListener;
import app.ui.adapters.CropAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

// Reacts to an outcome on behalf of the screen selected by kind.
public final class ScreenStateObserver implements Observer {
    /**
     * kind values 0, 1 and 2 pick the crops, login and pack editing branches; every other value
     * selects the pack preview branch.
     */
    public ScreenStateObserver(BaseStickerActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public final int kind;
    public final Object host;

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                // Crops list: fill the adapter and show the total count
                CropsListActivity this$0 = (CropsListActivity) host;
                Outcome outcome = (Outcome) o;
                int i = CropsListActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only success is handled; failures and empty outcomes leave the current list and
                // total as they are.
                if (outcome instanceof Outcome.Success) {
                    List success = (List) outcome.value;
                    Objects.requireNonNull(success);
                    CropAdapter cropsAdapter = this$0.cropsAdapter;
                    Objects.requireNonNull(cropsAdapter);
                    // toMutableList hands the adapter a new list rather than the outcome's own.
                    // The total label then reads, for example, "Total: 7" for seven crops.
                    cropsAdapter.setCrops(CollectionsKt.toMutableList(success));
                    ((TextView) this$0.findViewById(R.id.cropCount)).setText(Intrinsics.stringPlus("Total: ", Integer.valueOf(success.size())));
                }

                break;
            }
            case 1: {
                // Login: go home or ask for a username
                LoginActivity this$0 = (LoginActivity) host;
                Outcome outcome = (Outcome) o;
                int i = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Progress is dismissed before branching, so each outcome starts with no dialog;
                // Empty reopens it below.
                this$0.dismissProgress();

                if (outcome instanceof Outcome.Success) {
                    // The "username set" success goes home and finishes login so Back cannot
                    // return to it. Any other success carries a user id, passed as the "userId"
                    // extra to the username screen, and login stays open.
                    if (Intrinsics.areEqual(outcome.name, "username set")) {
                        this$0.startActivity(new Intent(this$0, HomeActivity.class));
                        this$0.finish();
                    } else {
                        String userId = (String) outcome.value;
                        Objects.requireNonNull(userId);
                        Intent intent = new Intent(this$0, SetUsernameActivity.class);
                        intent.putExtra("userId", userId);
                        this$0.startActivity(intent);
                    }
                } else if (outcome instanceof Outcome.Failure) {
                    this$0.showMessage(outcome.name);
                } else if (outcome instanceof Outcome.Empty) {
                    // Empty means login is still running, so the progress dialog is shown again
                    // through the defaults helper.
                    ProgressDialogHostDefaults.showProgress(this$0, null, null, 3, null);
                }

                break;
            }
            case 2: {
                // Pack editing: fill the form with the loaded pack
                PackCreateActivity this$0 = (PackCreateActivity) host;
                Outcome outcome = (Outcome) o;
                int i = PackCreateActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                if (outcome instanceof Outcome.Success) {
                    // The loaded pack is kept on the activity, and its name, description and both
                    // switches are copied into the form.
                    this$0.pack = (Pack) outcome.value;
                    AppCompatEditText editText = (AppCompatEditText) this$0.findViewById(R.id.editPackName);
                    Objects.requireNonNull(editText);
                    Pack pack = this$0.pack;
                    Objects.requireNonNull(pack);
                    editText.setText(pack.getName());
                    ((AppCompatEditText) this$0.findViewById(R.id.editPackDescription)).setText(pack.getDescription());
                    ((SwitchButton) this$0.findViewById(R.id.switchPublic)).setChecked(pack.getPublic());
                    ((SwitchButton) this$0.findViewById(R.id.switchFeatured)).setChecked(pack.getFeatured());
                    List<Category> categories = this$0.categories;
                    Objects.requireNonNull(categories);
                    // The category is selected only once categories have loaded; with an empty
                    // list the spinner is left untouched.
                    if (!categories.isEmpty()) {
                        Spinner spinner = (Spinner) this$0.findViewById(R.id.selectCategory);
                        List<Category> categories2 = this$0.categories;
                        Objects.requireNonNull(categories2);
                        // A linear search finds the first category whose id equals the pack
                        // category id. With ids [a, b, c] and category b the index is 1; with no
                        // match -1 is passed to setSelection.
                        int i2 = -1;
                        Iterator<Category> it2 = categories2.iterator();
                        int i3 = 0;
                        while (true) {
                            if (it2.hasNext()) {
                                String id = it2.next().getId();
                                Objects.requireNonNull(pack);
                                if (Intrinsics.areEqual(id, pack.getCategoryId())) {
                                    i2 = i3;
                                    break;
                                }
                                i3++;
                            } else {
                                break;
                            }
                        }
                        spinner.setSelection(i2);
                    }
                    // The sticker count is taken now for the public switch listener, which is
                    // registered after setChecked above, so prefilling the switch does not reach
                    // it.
                    int size = pack.getStickers().size();
                    ((SwitchButton) this$0.findViewById(R.id.switchPublic)).setOnCheckedChangeListener(new PackCheckedChangeListener(size, this$0));
                }

                break;
            }
            default: {
                // Pack preview action: close on success, report errors
                PackPreviewActivity this$0 = (PackPreviewActivity) host;
                Outcome outcome = (Outcome) o;
                int i = PackPreviewActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The dialog is dismissed first; only the final else shows it again.
                this$0.dismissProgress();

                if (outcome instanceof Outcome.Success) {
                    // A successful action leaves the preview through onBackPressed.
                    this$0.onBackPressed();
                } else if (outcome instanceof Outcome.Failure) {
                    // The ACCOUNT_DISABLED_ERROR code is replaced by a localized message; any
                    // other failure name is shown as it is.
                    if (Intrinsics.areEqual(outcome.name, "ACCOUNT_DISABLED_ERROR")) {
                        this$0.showMessage(this$0.getString(R.string.account_disabled));
                    } else {
                        this$0.showMessage(outcome.name);
                    }
                } else {
                    // Every outcome that is neither success nor failure, Empty included, shows the
                    // progress dialog.
                    ProgressDialogHostDefaults.showProgress(this$0, null, null, 3, null);
                }

                break;
            }
        }
    }
}
