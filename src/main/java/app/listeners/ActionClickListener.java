/*
 * Runs one of nine click behaviours, picked by the action code fixed at construction, against a
 * target that each case casts to the type it expects. The behaviours are starting a photo crop,
 * ending an ad countdown early, closing the border colour picker, search navigation in the home
 * screen, back navigation in two activities, resetting a player's track choice, handing off to
 * ViewHelper, and a crop step in the video trimmer. Each case reads or calls fields of its target
 * directly. The action and owner passed in must therefore match, or the cast fails with
 * ClassCastException when the view is tapped.
 */
package app.listeners;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView;
import com.obretia.minovan.ui.home.HomeActivity;
import com.obretia.minovan.ui.home.search_packs.SearchFragment;
import com.obretia.minovan.ui.home.search_packs.adapters.CategoriesAdapter;
import com.obretia.minovan.ui.pack_create.PackCreateActivity;
import com.obretia.minovan.ui.settings.WebActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.d_2;
import com.gowtham.library.ui.VideoTrimmerView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import ads.AdDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import trimmer.CropResult;
import kotlin.io.FilesKt;
import com.google.android.exoplayer2.util.Util;
import playerui.ViewHelper;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick; any value outside 0 to 7 falls through to the video trimmer
     * branch.
     */
    public final int action;
    /**
     * Typed as Object so one listener class can serve every owner; its real type depends on
     * action.
     */
    public final Object target;

    public ActionClickListener(Object owner, int action) {
        this.action = action;
        this.target = owner;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (action) {
            case 0: {
                CroppingFragment fragment = (CroppingFragment) target;
                int i = CroppingFragment.DEFAULT_POSITION;
                // Throws before any work if the owner was null.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String imagePath = fragment.imageUri;
                Intrinsics.checkNotNull(imagePath);
                // The cache name keeps the source file's extension, e.g. /x/pic.png gives
                // cache_crop_image.png, and a name with no extension gives cache_crop_image. with
                // a trailing dot.
                String cropFileName = Intrinsics.stringPlus("cache_crop_image.", FilesKt.getExtension(new File(imagePath)));
                UCrop.Options options = new UCrop.Options();
                options.setActiveControlsWidgetColor(fragment.requireActivity().getColor(R.color.colorMainBlue));
                options.setToolbarTitle(fragment.getString(R.string.edit_photo));
                options.setMaxBitmapSize(100000);
                options.setCompressionQuality(100);
                File cacheDir = fragment.requireActivity().getCacheDir();
                // Every crop writes to this same cache file, so a new crop replaces the previous
                // result.
                Uri destinationUri = Uri.fromFile(new File(cacheDir, cropFileName));
                String sourcePath = fragment.imageUri;
                Intrinsics.checkNotNull(sourcePath);
                // Passing the fragment to start makes the fragment, not the activity, receive the
                // crop result; the output is capped at 512 by 512 pixels.
                UCrop.of(Uri.fromFile(new File(sourcePath)), destinationUri).withOptions(options).withMaxResultSize(512, 512).start(fragment.requireActivity(), fragment);
                return;
            }
            case 1: {
                AdDialogFragment fragment = (AdDialogFragment) target;
                int i = AdDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CountDownTimer countDownTimer = fragment.countDownTimer;
                // With no timer there is no countdown to end, so the click does nothing.
                if (countDownTimer != null) {
                    // The timer is cancelled and onFinish called directly, so the completion step
                    // runs now instead of when the countdown ends, and only once.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                return;
            }
            case 2: {
                BorderPickerView pickerView = (BorderPickerView) target;
                int i = BorderPickerView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(pickerView, "this$0");
                ((ImageButton) pickerView.findViewById(R.id.btnHideColor)).callOnClick();
                return;
            }
            case 3: {
                HomeActivity activity = (HomeActivity) target;
                int i = HomeActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                NavController router = activity.navController;
                Intrinsics.checkNotNull(router);
                NavDestination destination = router.getCurrentDestination();
                Intrinsics.checkNotNull(destination);
                // If search is already the current screen, tapping again clears its category
                // filter instead of navigating.
                if (destination.getId() == R.id.searchFragment) {
                    Fragment hostFragment = activity.navHostFragment;
                    Intrinsics.checkNotNull(hostFragment);
                    List<Fragment> fragments = hostFragment.getChildFragmentManager().getFragments();
                    Intrinsics.checkNotNullExpressionValue(fragments, "navHostFragment!!.childFragmentManager.fragments");
                    // Requires the nav host's first child fragment to be a SearchFragment for the
                    // cast to succeed; an empty list gives null and the click ends.
                    SearchFragment searchFragment = (SearchFragment) CollectionsKt.firstOrNull(fragments);
                    if (searchFragment != null) {
                        CategoriesAdapter categoriesAdapter = searchFragment.categoriesAdapter;
                        // Clear the selected category when search is tapped again
                        if ((categoriesAdapter == null || categoriesAdapter.selectedCategoryId == null ? 0 : 1) != 0) {
                            // The id is cleared before notifyDataSetChanged so the redraw shows no
                            // selection, and the listener is told only after that.
                            categoriesAdapter.selectedCategoryId = null;
                            categoriesAdapter.notifyDataSetChanged();
                            CategoriesAdapter.CategoryClickListener categoryClickListener = categoriesAdapter.listener;
                            if (categoryClickListener != null) {
                                categoryClickListener.onCategoryClick();
                            }
                        }
                    }
                } else {
                    NavController router2 = activity.navController;
                    Intrinsics.checkNotNull(router2);
                    // Popping first puts search in place of the current destination instead of on
                    // top of it.
                    router2.popBackStack();
                    NavController router3 = activity.navController;
                    Intrinsics.checkNotNull(router3);
                    router3.navigate(R.id.searchFragment);
                }
                return;
            }
            case 4: {
                PackCreateActivity activity = (PackCreateActivity) target;
                int i = PackCreateActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The toolbar back control behaves the same as the system back action.
                activity.onBackPressed();
                return;
            }
            case 5: {
                WebActivity activity = (WebActivity) target;
                int i = WebActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same handling as the system back action.
                activity.onBackPressed();
                return;
            }
            case 6: {
                d_2.b_2 trackListener = (d_2.b_2) target;
                Player currentPlayer = trackListener.this$0$.q0;
                // With no player attached there is nothing to reset.
                if (currentPlayer != null) {
                    TrackSelectionParameters parameters = currentPlayer.getTrackSelectionParameters();
                    Player player = trackListener.this$0$.q0;
                    int sdkInt = Util.SDK_INT;
                    // Drops any override for track type 1 and enables that type again, so the
                    // track selector's own choice applies.
                    player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    d_2 controlView = trackListener.this$0$;
                    d_2.h_2 settingsAdapter = controlView.J0;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Index 1 gets the automatic-selection label, matching the track type reset
                    // above, before L0 is dismissed.
                    settingsAdapter.e[1] = string;
                    trackListener.this$0$.L0.dismiss();
                }
                return;
            }
            case 7: {
                // All handling for this action is in ViewHelper.handleClick.
                ViewHelper.handleClick((ViewHelper) target, view);
                return;
            }
            default: {
                VideoTrimmerView trimmerView = (VideoTrimmerView) target;
                int i = VideoTrimmerView.f0;
                Intrinsics.checkNotNullParameter(trimmerView, "this$0");
                // When S is 2 the click finishes the crop and calls a(1); any other value calls
                // a(2) only.
                if (trimmerView.S == 2) {
                    CropImageView cropImageView = trimmerView.c0_2;
                    Rect croppedRect = cropImageView == null ? null : cropImageView.getCropRect();
                    // With no crop view or no crop rectangle the click does nothing.
                    if (croppedRect != null) {
                        // Math.abs keeps the size positive whatever the corner order, e.g. left 40
                        // and right 240 give width 200.
                        int width = Math.abs(croppedRect.left - croppedRect.right);
                        int height = Math.abs(croppedRect.top - croppedRect.bottom);
                        Context context = trimmerView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        Uri sourceUri = trimmerView.F;
                        Intrinsics.checkNotNull(sourceUri);
                        // _data is the MediaStore column that holds a file path.
                        String[] projection = {"_data"};
                        // Resolve the file path behind a content URI
                        if (Intrinsics.areEqual("content", sourceUri.getScheme())) {
                            Cursor cursor = context.getContentResolver().query(sourceUri, projection, null, null, null);
                            // str stays null if the query returns no cursor or no row, and then no
                            // result is sent.
                            str = null;
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        str = cursor.getString(0);
                                    }
                                } finally {
                                    // The finally block closes the cursor even if reading the row
                                    // throws.
                                    cursor.close();
                                }
                            }
                        } else {
                            // For any scheme other than content the URI path is used as is;
                            // String.valueOf turns a null path into the text "null", so this
                            // branch never leaves str null.
                            str = String.valueOf(sourceUri.getPath());
                        }
                        if (str != null) {
                            CropResult cropArea = new CropResult(str, width, height);
                            // The crop offset is set after construction; the constructor takes
                            // only the path and the size.
                            cropArea.left = croppedRect.left;
                            cropArea.top = croppedRect.top;
                            VideoTrimmerView.a_2 cropListener = trimmerView.e0_3;
                            if (cropListener != null) {
                                cropListener.b(cropArea);
                            }
                            // a(1) runs whether or not a crop listener is set.
                            trimmerView.a(1);
                        }
                    }
                } else {
                    trimmerView.a(2);
                }
                return;
            }
        }
    }
}
