/*
 * Drives two screens from a single lifecycle Observer, choosing the screen by the kind fixed at
 * construction and casting the stored host to that activity on each change. For kind 0 the crops
 * list either shows the failure name or dismisses its progress dialog. Every other kind drives the
 * pack preview screen: a successful Pack is stored on the activity, then its text, badges, sticker
 * lists, owner-only controls and drag helper are bound. A new adaptive banner ad is then built,
 * with an ad unit that depends on whether the pack is public and approved. A host that is not the
 * activity matching kind throws ClassCastException on the first change.
 */
package app.observers;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.models.firestore.Sticker;
import com.obretia.minovan.ui.crops_list.CropsListActivity;
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;
import com.obretia.minovan.ui.pack_preview.adapters.PackPreviewRecyclerAdapter;

import app.download.AppUtils;
import app.download.Outcome;
import app.listeners2.ActionClickListener;
import app.listeners2.BaseStickerActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.collections.CollectionsKt;

import com.obretia.minovan.ui.pack_preview.adapters.StickerSliderAdapter;

// Reacts to an outcome on behalf of the screen selected by kind.
public final class PackPreviewObserver implements Observer {

    /**
     * Stores kind and host without checking them; host is kept as Object and only cast inside
     * onChanged, so a mismatched host is accepted here and fails later.
     */
    public PackPreviewObserver(BaseStickerActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Value 0 selects the crops list branch; any other value, negative or larger, falls through to
     * the pack preview branch.
     */
    public final int kind;
    public final Object host;

    /**
     * Called with each new value; both the host and the value are cast before branching, so a
     * value that is not an Outcome throws ClassCastException.
     */
    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0 : {
                // Crops list: report errors, otherwise hide the progress
                CropsListActivity this$0 = (CropsListActivity) host;
                Outcome outcome = (Outcome) o;
                int i = CropsListActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // Only Failure is reported; Success, Empty or any other outcome simply dismisses
                // the progress dialog.
                if (outcome instanceof Outcome.Failure) {
                    this$0.showMessage(outcome.name);
                } else {
                    this$0.dismissProgress();
                }

                break;
            }
            default: {
                // Pack preview: bind the loaded pack and set up the banner ad
                PackPreviewActivity this$0 = (PackPreviewActivity) host;
                Outcome outcome = (Outcome) o;
                int i = PackPreviewActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                if (outcome instanceof Outcome.Success) {
                    // The pack is stored on the activity first, and every field below is read back
                    // from this$0.pack rather than from the outcome.
                    this$0.pack = (Pack) outcome.value;
                    // Selects the ad unit further down; it stays false unless the pack is public
                    // and its status equals "approved".
                    boolean isPublic = false;
                    if (this$0.pack != null ) {
                        // Owner checks compare against the user id saved in prefs; requireNonNull
                        // throws if none is stored.
                        String currentUserId = this$0.getPrefs().userId;
                        Objects.requireNonNull(currentUserId);
                        Pack pack = this$0.pack;
                        Objects.requireNonNull(pack);
                        boolean isOwner = pack.isOwner(currentUserId);
                        TextView textView = (TextView) this$0.findViewById(R.id.packTitle);
                        AppUtils appUtils = AppUtils.INSTANCE;
                        Pack pack2 = this$0.pack;
                        Objects.requireNonNull(pack2);
                        // Name fields pass through AppUtils.truncate: the title with a limit of
                        // 40, the author further down with a limit of 8.
                        textView.setText(appUtils.truncate(pack2.getName(), 40));
                        ImageView imageView = (ImageView) this$0.findViewById(R.id.ivFeatured);
                        Pack pack3 = this$0.pack;
                        Objects.requireNonNull(pack3);
                        // 0 and 8 are View.VISIBLE and View.GONE, so the featured badge is removed
                        // from layout for packs that are not featured.
                        imageView.setVisibility(pack3.getFeatured() ? 0 : 8);
                        TextView textView2 = (TextView) this$0.findViewById(R.id.packDescription);
                        Pack pack4 = this$0.pack;
                        Objects.requireNonNull(pack4);
                        textView2.setText(pack4.getDescription());
                        TextView textView3 = (TextView) this$0.findViewById(R.id.packDownloads);
                        Pack pack5 = this$0.pack;
                        Objects.requireNonNull(pack5);
                        textView3.setText(appUtils.formatCount(pack5.getDownloads()));
                        TextView textView4 = (TextView) this$0.findViewById(R.id.packAuthor);
                        // An owner sees the localized "you" string in place of their own name.
                        String string = isOwner ? this$0.getString(R.string.you) : this$0.pack.getCreatedByName();
                        Intrinsics.checkNotNullExpressionValue(string, "if (isOwner) getString(R.string.you) else pack!!.createdByName");
                        textView4.setText(appUtils.truncate(string, 8));
                        Pack pack6 = this$0.pack;
                        Objects.requireNonNull(pack6);
                        // The count both picks the plural form and fills its placeholder, so 1 and
                        // 12 stickers can get different wording from R.plurals.stickers_unit.
                        int size = pack6.getStickers().size();
                        ((TextView) this$0.findViewById(R.id.packCount)).setText(this$0.getResources().
                                getQuantityString(R.plurals.stickers_unit, size, Integer.valueOf(size)));
                        TextView textView5 = (TextView) this$0.findViewById(R.id.packPublic);
                        Pack pack7 = this$0.pack;
                        Objects.requireNonNull(pack7);
                        textView5.setVisibility(pack7.getPublic() ? 0 : 8);
                        TextView packPublic = (TextView) this$0.findViewById(R.id.packPublic);
                        Intrinsics.checkNotNullExpressionValue(packPublic, "packPublic");
                        Pack pack8 = this$0.pack;
                        Objects.requireNonNull(pack8);
                        // The status label already had its visibility set from the public flag;
                        // bindStatus then receives it with the pack status and the owner flag.
                        appUtils.bindStatus(packPublic, pack8.getStatus(), isOwner);
                        ImageView imageView2 = (ImageView) this$0.findViewById(R.id.icAnimate);
                        Pack pack9 = this$0.pack;
                        Objects.requireNonNull(pack9);
                        imageView2.setVisibility(pack9.getAnimatedStickerPack() ? 0 : 8);
                        // Only owners get a click handler on the status label, through
                        // ActionClickListener with action 10.
                        if (isOwner) {
                            ((TextView) this$0.findViewById(R.id.packPublic)).setOnClickListener(new ActionClickListener(this$0, 10));
                        }
                        PackPreviewRecyclerAdapter recyclerAdapter = this$0.recyclerAdapter;
                        Objects.requireNonNull(recyclerAdapter);
                        Pack pack10 = this$0.pack;
                        Objects.requireNonNull(pack10);
                        List<Sticker> stickers = pack10.getStickers();
                        Intrinsics.checkNotNullParameter(stickers, "stickers");
                        // Both adapters are refilled the same way: cleared, filled with the pack
                        // stickers, reversed in place, then redrawn with notifyDataSetChanged.
                        // Stickers [a, b, c] are shown as [c, b, a].
                        recyclerAdapter.stickers.clear();
                        recyclerAdapter.stickers.addAll(stickers);
                        CollectionsKt.reverse(recyclerAdapter.stickers);
                        recyclerAdapter.notifyDataSetChanged();
                        StickerSliderAdapter pagerAdapter = this$0.pagerAdapter;
                        Objects.requireNonNull(pagerAdapter);
                        Pack pack11 = this$0.pack;
                        Objects.requireNonNull(pack11);
                        List<Sticker> stickers2 = pack11.getStickers();
                        Intrinsics.checkNotNullParameter(stickers2, "stickers");
                        pagerAdapter.stickers.clear();
                        pagerAdapter.stickers.addAll(stickers2);
                        CollectionsKt.reverse(pagerAdapter.stickers);
                        pagerAdapter.notifyDataSetChanged();
                        Button button = (Button) this$0.findViewById(R.id.btnCreateSticker);
                        Pack pack12 = this$0.pack;
                        Objects.requireNonNull(pack12);
                        // Both create-sticker controls show only when createdById equals the
                        // stored user id, a direct comparison rather than a call to isOwner.
                        button.setVisibility((Intrinsics.areEqual(pack12.getCreatedById(), this$0.getPrefs().userId)) ? 0 : 8);
                        RelativeLayout relativeLayout = (RelativeLayout) this$0.findViewById(R.id.btnCreateStickerBottom);
                        Pack pack13 = this$0.pack;
                        Objects.requireNonNull(pack13);
                        relativeLayout.setVisibility((Intrinsics.areEqual(pack13.getCreatedById(), this$0.getPrefs().userId)) ? 0 : 8);
                        // Owners get drag support on the sticker list; for anyone else the helper
                        // is attached to null, which detaches it from any list it was bound to
                        // earlier.
                        if (this$0.pack.isOwner(currentUserId)) {
                            ItemTouchHelper touchHelper = this$0.touchHelper;
                            // touchHelper must be set on the activity before the first outcome
                            // arrives, otherwise this throws UninitializedPropertyAccessException.
                            if (touchHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("touchHelper");
                                throw null;
                            }
                            touchHelper.attachToRecyclerView((RecyclerView) this$0.findViewById(R.id.recyclerView));
                        } else {
                            ItemTouchHelper touchHelper2 = this$0.touchHelper;
                            if (touchHelper2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("touchHelper");
                                throw null;
                            }
                            touchHelper2.attachToRecyclerView(null);
                        }
                        // When the activity was opened with the addToWhatsapp flag, the WhatsApp
                        // action starts right after the pack is bound.
                        if (this$0.addToWhatsapp) {
                            this$0.onWhatsappClick();
                        }
                    }
                    // The ad setup runs outside the null check above, and requireNonNull here
                    // throws if the success carried no pack.
                    Pack pack14 = this$0.pack;
                    Objects.requireNonNull(pack14);
                    if (pack14.getPublic()) {
                        Pack pack15 = this$0.pack;
                        Objects.requireNonNull(pack15);
                        isPublic = Intrinsics.areEqual(pack15.getStatus(), "approved");
                    }

                    ((FrameLayout) this$0.findViewById(R.id.adViewContainer)).removeAllViews();
                    // Each success replaces the banner: the container was just emptied, and a
                    // fresh AdView is created and also stored on the activity.
                    AdView adView = this$0.adView = new AdView(this$0);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    // On API 30 and above the metrics come from the activity's display, if it has
                    // one; older versions read them from the window manager's default display.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Display display = this$0.getDisplay();
                        if (display != null) {
                            display.getRealMetrics(outMetrics);
                        }
                    } else {
                        this$0.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                    }

                    float f = outMetrics.density;
                    float width = ((FrameLayout) this$0.findViewById(R.id.adViewContainer)).getWidth();
                    // Container not laid out yet: fall back to the screen width
                    if (width == 0.0f) {
                        width = outMetrics.widthPixels;
                    }
                    // Width is converted from pixels to dp for the adaptive size. For example,
                    // 1080 px at density 2.75 gives 392 dp after the int cast.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this$0, (int) (width / f));
                    adView.setAdSize(adSize);
                    FrameLayout adViewContainer = (FrameLayout) this$0.findViewById(R.id.adViewContainer);
                    AdView adView2 = this$0.adView;
                    if (adView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adView");
                        throw null;
                    }
                    adViewContainer.addView(adView2);
                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    AdView adView3 = this$0.adView;
                    if (adView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adView");
                        throw null;
                    }
                    // Approved public packs use the details unit and all others the review unit;
                    // the unit is set before loadAd.
                    String string2 = isPublic ? this$0.getString(R.string.admob_unit_banner_details) : this$0.getString(R.string.admob_unit_banner_details_review);
                    adView3.setAdUnitId(string2);
                    AdView adView4 = this$0.adView;
                    if (adView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adView");
                        throw null;
                    }
                    adView4.loadAd(adRequest);
                } else if (outcome instanceof Outcome.Failure) {
                    this$0.showMessage(outcome.name);
                }

                break;
            }
        }

    }
}
