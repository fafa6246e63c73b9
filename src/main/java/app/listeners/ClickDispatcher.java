/*
 * Routes clicks from several screens to one listener class: kind picks among eight fixed cases and
 * a default, and target is cast to the screen type that case expects. Most cases just forward to a
 * method on that screen, such as toggling cropping, going back, showing the border colour picker
 * or opening the terms page; kinds outside 0 to 7 go to the player control view. Kind 6 carries
 * the real logic: it validates the pack form, builds a Pack from the fields and either creates a
 * new pack, updates an existing one or asks for confirmation before resubmitting a rejected one.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.listeners2.NoOpDialogListener;
import app.minovan.packcreate.PackCreateViewModel;
import app.minovan.packcreate.ResubmitPackListener;
import app.minovan.packcreate.StartActivitySpan;
import app.ui.sheet.SelectPhotoFragment;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Category;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.custom_views.ManualCroppingView;
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView;
import com.obretia.minovan.ui.editor.custom_views.DecorPickerView;
import com.obretia.minovan.ui.editor_gif.EditorGifActivity;
import com.obretia.minovan.ui.home.search_packs.SearchFragment;
import com.obretia.minovan.ui.pack_create.PackCreateActivity;
import com.obretia.minovan.ui.settings.SettingsActivity;
import com.obretia.minovan.ui.settings.WebActivity;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.suke.widget.SwitchButton;

import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Click listener shared by several screens; {@code kind} selects which handler runs for {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 to 7 each have their own case and everything else reaches
     * the default case.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Shared by cases 5 and 6; in both it is true when the text field is empty.
        boolean hasError1;
        switch (kind) {
            case 0: {
                CroppingFragment listener = (CroppingFragment) target;
                View root = listener.getView();
                // Acts as a toggle: the crop view's current cropping flag decides the new state,
                // so on turns it off and off turns it on. The view is looked up on each click, not
                // cached.
                if (((ManualCroppingView) (root != null ? root.findViewById(R.id.cropView) : null)).cropping) {
                    listener.setCropActive(false);
                } else {
                    listener.setCropActive(true);
                }
                return;
            }
            case 1: {
                Fragment listener1 = (SelectPhotoFragment) target;
                ComponentActivity activity = listener1.getActivity();
                // If the fragment is no longer attached to an activity the click is dropped.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 2: {
                BorderPickerView listener2 = (BorderPickerView) target;
                listener2.setBorderColorVisible(true);
                return;
            }
            case 3:
                DecorPickerView listener3 = (DecorPickerView) target;
                // The clicked view is passed through unchanged; only this case and the default one
                // use v.
                listener3.onDownloadViewClick(v);
                return;
            case 4:
                EditorGifActivity listener4 = (EditorGifActivity) target;
                listener4.onBackPressed();
                return;
            case 5:
                SearchFragment listener5 = (SearchFragment) target;
                View view = listener5.getView();
                Editable editable = ((AppCompatEditText) (view != null ? view.findViewById(R.id.searchInput) : null)).getText();
                String query = String.valueOf(editable);
                // Empty text skips the search; the text is not trimmed, so a query of only spaces
                // still loads packs.
                if (query.length() == 0) {
                    hasError1 = true;
                } else {
                    hasError1 = false;
                }
                if (!hasError1) {
                    listener5.getViewModel().loadPacks(query, false);
                    return;
                }
                return;
            case 6:
                PackCreateActivity listener6 = (PackCreateActivity) target;
                // Despite its name, hasError ends true only when the name is non-empty and a
                // category is selected, and that is what lets the pack be saved.
                boolean hasError = false;
                Editable editable2 = ((AppCompatEditText)listener6.findViewById(R.id.editPackName)).getText();
                Objects.requireNonNull(editable2);
                // An empty name shows a prompt and focuses the name field; the category is checked
                // only after the name passes, so one click reports at most one problem.
                if (String.valueOf(editable2).length() == 0) {
                    hasError1 = true;
                } else {
                    hasError1 = false;
                }
                if (hasError1) {
                    listener6.showMessage(listener6.getString(R.string.type_pack_name));
                    ((AppCompatEditText)listener6.findViewById(R.id.editPackName)).requestFocus();
                } else {
                    if (listener6.selectedCategory == null) {
                        listener6.showMessage(listener6.getString(R.string.select_category));
                        ((Spinner)listener6.findViewById(R.id.selectCategory)).requestFocus();
                    } else {
                        hasError = true;
                    }
                }
                if (hasError) {
                    // Name and description are trimmed of space characters only, not other
                    // whitespace; the length check above ran on the untrimmed name.
                    String watch = StringsKt.trim(String.valueOf((Editable)((AppCompatEditText) listener6.findViewById(R.id.editPackName)).getText()), ' ');
                    String watch2 = StringsKt.trim(String.valueOf((Editable)((AppCompatEditText) listener6.findViewById(R.id.editPackDescription)).getText()), ' ');
                    Category category = listener6.selectedCategory;
                    String id = category.getId();
                    Category category2 = listener6.selectedCategory;
                    // The new Pack takes the selected category's id and name, the public switch
                    // state and an empty sticker list; featured is set after construction from its
                    // own switch.
                    Pack pack = new Pack(watch, watch2, id, category2.getName(), ((SwitchButton) listener6.findViewById(R.id.switchPublic)).isChecked(), null, null, CollectionsKt.emptyList());
                    pack.setFeatured(((SwitchButton) listener6.findViewById(R.id.switchFeatured)).isChecked());
                    Pack pack1 = listener6.pack;
                    // A non-null pack means the screen is editing an existing pack; null means a
                    // new one is created.
                    if (pack1 != null) {
                        String status = pack1.getStatus();
                        // Only a rejected pack needs confirmation; any other status is updated
                        // directly.
                        if (Objects.equals(status, "rejected")) {
                            FirebaseRemoteConfig settings = FirebaseRemoteConfig.getInstance();
                            // The terms link is read from remote config at click time, under the
                            // terms_url key.
                            String string = settings.getString("terms_url");
                            Intent intent = new Intent(listener6, WebActivity.class);
                            intent.putExtra("web_title", listener6.getString(R.string.terms_of_use));
                            intent.putExtra("web_url", string);
                            String text = listener6.getString(R.string.terms_of_use);
                            String string4 = listener6.getString(R.string.confirm_pack_resubmit, text);
                            SpannableStringBuilder spannableString = new SpannableStringBuilder(string4);
                            // The clickable span covers the first occurrence of the terms text in
                            // the formatted message; for a message "Resubmit? See Terms of use" it
                            // starts where "Terms of use" begins and ends after its length.
                            int z = StringsKt.indexOf(string4, text, 0, false);
                            StartActivitySpan clickableSpan = new StartActivitySpan(listener6, intent);
                            spannableString.setSpan(clickableSpan, z, text.length() + z, 33);
                            // Confirming hands the newly built pack to ResubmitPackListener; the
                            // no button uses a listener that does nothing.
                            AlertDialog alertDialog = new AlertDialog.Builder(listener6).setMessage(spannableString).setPositiveButton(R.string.yes, new ResubmitPackListener(listener6, pack)).setNegativeButton(R.string.no, NoOpDialogListener.INSTANCE).create();
                            Window window = alertDialog.getWindow();
                            Objects.requireNonNull(window);
                            window.setGravity(17);
                            // The movement method is set after show() so the message view exists
                            // when it is looked up; without LinkMovementMethod the span would not
                            // respond to taps.
                            alertDialog.show();
                            ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            PackCreateViewModel packCreateViewModel = listener6.viewModel;
                            Objects.requireNonNull(packCreateViewModel);
                            Pack pack3 = listener6.pack;
                            Objects.requireNonNull(pack3);
                            String id2 = pack3.getId();
                            Objects.requireNonNull(id2);
                            Pack pack4 = listener6.pack;
                            Objects.requireNonNull(pack4);
                            // The update keeps the stored pack's id and takes its sticker count
                            // from the stored pack, since the newly built pack has an empty
                            // sticker list.
                            packCreateViewModel.packRepository.updatePack(id2, pack, pack4.getStickers().size(), Boolean.FALSE);
                        }
                    } else {
                        // Only a new pack gets the animated flag, and the sticker path and the
                        // same flag go to createPack alongside it.
                        pack.setAnimatedStickerPack(listener6.stickerAnimated);
                        PackCreateViewModel packCreateViewModel2 = listener6.viewModel;
                        Objects.requireNonNull(packCreateViewModel2);
                        String str = listener6.stickerPath;
                        Boolean bool = listener6.stickerAnimated;
                        packCreateViewModel2.packRepository.createPack(pack, str, bool, Boolean.FALSE);
                    }
                    return;
                }
                return;
            case 7:
                SettingsActivity listener7 = (SettingsActivity) target;
                String string = listener7.getString(R.string.terms_of_use);
                // Passes the same terms_url key that case 6 reads from remote config, with the
                // localized terms title.
                listener7.openWebPage(string, "terms_url");
                return;
            default:
                StyledPlayerControlView listener8 = (StyledPlayerControlView) target;
                // Every kind not matched above lands here, so an unexpected kind casts target to
                // StyledPlayerControlView.
                com.google.android.exoplayer2.ui.d_2.a(listener8, v);
                return;
        }
    }
}
