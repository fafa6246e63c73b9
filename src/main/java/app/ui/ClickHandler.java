/*
 * Serves as a single click listener for three screens, chosen by kind. Kind 0 toggles which
 * category an adapter has selected and tells its listener. Kind 1 closes a dialog and opens
 * WhatsApp, trying the consumer app before the business app, or shows a message when neither is
 * installed. Any other kind passes a pack to the pack-select adapter's listener. Target and
 * payload must match the kind, or the casts in onClick fail.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Category;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.home.search_packs.adapters.CategoriesAdapter;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;
import com.obretia.minovan.ui.pack_select.adapters.PackSelectRecyclerAdapter;
import com.obretia.minovan.utils.whatsapp.WhitelistCheck;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CategoriesAdapter adapter = (CategoriesAdapter) this.target;
                Category category = (Category) this.payload;
                // Without a listener, the click is ignored and the selection stays unchanged.
                if (adapter.listener != null) {
                    // Clicking the selected category again clears the selection.
                    adapter.selectedCategoryId = Objects.equals(adapter.selectedCategoryId, category.getId()) ? null : category.getId();
                    // Rebinds every row so that both the old and the new selected rows redraw
                    // their state.
                    adapter.notifyDataSetChanged();
                    CategoriesAdapter.CategoryClickListener listener = adapter.listener;
                    listener.onCategoryClick();
                }
                return;
            }
            case 1: {
                PackPreviewActivity activity = (PackPreviewActivity) this.target;
                AlertDialog dialog = (AlertDialog) this.payload;
                WhitelistCheck check = WhitelistCheck.INSTANCE;
                PackageManager packageManager = activity.getPackageManager();
                // The consumer app is checked first, so when both apps are installed the business
                // app is never opened.
                if (check.isWhatsAppConsumerAppInstalled(packageManager)) {
                    // The dialog is dismissed only when an app is launched; if the message is
                    // shown instead, the dialog stays open.
                    dialog.dismiss();
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
                } else {
                    PackageManager businessPackageManager = activity.getPackageManager();
                    if (check.isWhatsAppSmbAppInstalled(businessPackageManager)) {
                        dialog.dismiss();
                        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b"));
                    } else {
                        activity.showMessage(activity.getString(R.string.no_whatsapp));
                    }
                }
                return;
            }
            // Handles every kind other than 0 and 1, so an unexpected kind is treated as a pack
            // selection.
            default: {
                PackSelectRecyclerAdapter adapter = (PackSelectRecyclerAdapter) this.target;
                Pack pack = (Pack) this.payload;
                PackSelectRecyclerAdapter.OnPackSelectedListener listener = adapter.getListener();
                if (listener != null) {
                    listener.onPackSelected(pack);
                }
                return;
            }
        }
    }
}
