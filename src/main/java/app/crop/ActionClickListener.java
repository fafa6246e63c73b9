/*
 * Routes clicks from several unrelated screens through one listener. The constructor stores a
 * target object and an integer kind, and onClick switches on the kind, casts the target to the
 * type that branch expects and acts on it. Kinds 0 to 8 each expect a specific target type, and
 * every other kind takes the default branch, so a kind paired with the wrong target fails with a
 * ClassCastException at click time. The actions toggle the crop pen, mirror a bitmap, switch to a
 * square rectangle crop shape, launch cropping, update pickers, open pack settings, go back and
 * change player track selection.
 */
package app.crop;

import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaOvalShape;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.cropping.CroppingActivity;
import com.obretia.minovan.ui.custom_views.AdjustCroppingView;
import com.obretia.minovan.ui.custom_views.ManualCroppingView;
import com.obretia.minovan.ui.editor.EditorActivity;
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView;
import com.obretia.minovan.ui.editor.custom_views.EmojiPickerView;
import com.obretia.minovan.ui.settings.SettingsActivity;
import com.obretia.minovan.utils.EmojiUtils;
import com.google.android.exoplayer2.Player;
import com.steelkiwi.cropiwa.CropIwaView;

import app.listeners.CroppingFragment;
import app.cropping2.ShapeCropFragment;
import app.ui.adapters.PackAdapter;

import java.util.Objects;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public final class ActionClickListener implements View.OnClickListener {
	/**
	 * Selects the onClick branch; values outside 0 to 8 take the default branch.
	 */
	public final int kind;
	/**
	 * The object the chosen branch casts and acts on; its runtime type must match what that branch
	 * expects.
	 */
	public final Object target;

	public ActionClickListener(Object v, int idx) {
		kind=idx;
		target=v;
	}

	@Override
	public final void onClick(View v) {
		switch(kind) {
		case (0): {
			AdjustCropFragment fragment = (AdjustCropFragment) target;
			View view = fragment.getView();
			AdjustCroppingView vs = (AdjustCroppingView) (view == null ? null : view.findViewById(R.id.cropView));
			Objects.requireNonNull(vs);
			View view2 = fragment.getView();
			AdjustCroppingView cropView = (AdjustCroppingView) (view2 == null ? null : view2.findViewById(R.id.cropView));
			AdjustCroppingView.PenMode penMode = cropView.getPenMode();
			// Toggle between adding and no pen
			AdjustCroppingView.PenMode mode = AdjustCroppingView.PenMode.ADD;
			// Example: when the pen is NONE, mode stays ADD and the buttons get "restore"; when it
			// is already ADD, the buttons get "none" and mode becomes NONE.
			if (penMode != mode) {
				fragment.updateButtons("restore");
			} else {
				fragment.updateButtons("none");
				mode = AdjustCroppingView.PenMode.NONE;
			}
			vs.setPenMode(mode);
			return;
		}
		case (1): {
			CroppingFragment fragment = (CroppingFragment) target;
			View view = fragment.getView();
			ManualCroppingView cropView = (ManualCroppingView) (view != null ? view.findViewById(R.id.cropView) : null);
			if (cropView != null) {
				// Mirror the bitmap horizontally around its center
				float centerX = cropView.sourceBitmap.getWidth() / 2.0F;
				float centerY = cropView.sourceBitmap.getHeight() / 2.0F;
				// The reset comes first so earlier transforms do not stack; scaling x by -1 around
				// centerX maps x to 2*centerX - x, so on a 200-pixel-wide bitmap x=30 lands at
				// 170.
				cropView.editorMatrix.reset();
				cropView.editorMatrix.postScale(-1.0F, 1.0F, centerX, centerY);
				Bitmap bitmap = cropView.sourceBitmap;
				Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), cropView.sourceBitmap.getHeight(),
						cropView.editorMatrix, true);
				// createBitmap returns a new bitmap, so the view's field is reassigned and the
				// view is invalidated to redraw with the mirrored image.
				cropView.sourceBitmap = flipped;
				cropView.invalidate();
			}
			return;
		}
		case (2): {
			ShapeCropFragment fragment = (ShapeCropFragment) target;
			View view = fragment.getView();
			CropIwaView vsi = (CropIwaView) (view==null? null : view.findViewById(R.id.cropView));
			vsi.invalidate();
			fragment.updateShapeButtons("2");
			View vp = fragment.getView();
			CropIwaView cropView = (CropIwaView) (vp == null ? null : vp.findViewById(R.id.cropView));
			CropIwaOverlayConfig config = cropView.configureOverlay();
			// The 1:1 ratio is set on the same config the new rectangle shape is built from.
			config.setAspectRatio(new AspectRatio(1, 1));
			View vq = fragment.getView();
			CropIwaView cropView2 = (CropIwaView) (vq== null ? null : vq.findViewById(R.id.cropView));
			CropIwaOverlayConfig config2 = cropView2.configureOverlay();
			CropIwaRectShape rectShape = new CropIwaRectShape(config);
			// Swap the current crop shape for the new one
			CropIwaShape currentShape = config2.getCropShape();
			if (currentShape != null) {
				// Detaching the old shape stops it from receiving config changes once it is no
				// longer the active shape.
				config2.removeConfigChangeListener(currentShape);
			}
			config2.setCropShape(rectShape);
			config2.apply();
			return;
		}
		case (3): {
			EditorActivity editorActivity = (EditorActivity) target;
			// Starts the cropping screen through the editor's activity result launcher, passing no
			// launch options.
			editorActivity.getActivityResultLauncher().launch(new Intent(editorActivity, CroppingActivity.class), null);
			return;
		}
		case (4): {
			BorderPickerView picker = (BorderPickerView) target;
			picker.setBorderSizeVisible(false);
			return;
		}
		case (5): {
			EmojiPickerView picker = (EmojiPickerView) target;
			EmojiUtils utils = picker.emojiUtils;
			// Reruns the emoji search with the current text of the search field and shows the
			// results, passing FALSE as the second argument.
			picker.updateEmojis(utils.search(((EditText) picker.findViewById(R.id.emojiSearch)).getText().toString()),
					Boolean.FALSE);
			return;
		}
		case (6): {
			PackAdapter.PackViewHolder holder = (PackAdapter.PackViewHolder) target;
			PackAdapter.PackActionListener listener = holder.adapter.listener;
			// The click is ignored unless both an adapter listener and a bound pack exist.
			if (listener != null) {
				Pack pack = holder.pack;
				if (pack != null) {
					listener.onSettingsClick(pack);
				}
			}
			return;
		}
		case (7): {
			SettingsActivity activity = (SettingsActivity) target;
			activity.onBackPressed();
			return;
		}
		case (8): {
			y7.j_2 dialog = (y7.j_2) target;
			dialog.q();
			return;
		}
		default: {
			// Every kind not matched above lands here, so the target must be this item type.
			com.google.android.exoplayer2.ui.d_2.j_2 item = (com.google.android.exoplayer2.ui.d_2.j_2) target;
			Player player = item.this$0$.q0;
			if (player != null) {
				TrackSelectionParameters builder = player.getTrackSelectionParameters();
				// buildUpon copies the current parameters, so only the cleared overrides and the
				// ignored flags change in the rebuilt set that is applied.
				item.this$0$.q0.setTrackSelectionParameters(builder.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(-3).build());
				item.this$0$.L0.dismiss();
			}
			return;
		}

		}
	}

}
