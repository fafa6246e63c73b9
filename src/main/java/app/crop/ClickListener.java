/*
 * Routes clicks for crop, border picker, pack list, settings, tooltip and player control screens
 * through one listener. The constructor stores a target and an integer kind, and onClick casts the
 * target according to the kind. Kinds 0 to 5 expect specific target types, and all other kinds use
 * the default branch. The main flows save a crop, switch to a square oval crop shape, and sign the
 * user out of every provider while keeping the device token.
 */
package app.crop;

import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaOvalShape;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView;
import com.obretia.minovan.ui.login.LoginActivity;
import com.obretia.minovan.ui.settings.SettingsActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.steelkiwi.cropiwa.CropIwaView;

import app.download.UserPrefs;

import app.cropping2.ShapeCropFragment;
import app.ui.adapters.PackAdapter;

import java.io.IOException;

import com.facebook.login.LoginManager;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class ClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;
	
	public ClickListener(Object v, int idx) {
		kind=idx;
		target=v;
	}
	
	@Override
	public final void onClick(View v) {
		switch(kind) {
		case (0): {
			AdjustCropFragment fragment = (AdjustCropFragment) target;
			// An IOException from saveCrop is printed and reported to the user, so the click
			// still ends normally.
			try {
				fragment.saveCrop();
			} catch (IOException e) {
				e.printStackTrace();
				// The message appears only when the fragment has a crop activity attached.
				if (fragment.cropActivity != null) fragment.cropActivity.showMessage("Could not save the crop");
			}
			return;
		}
		case (1): {
			ShapeCropFragment fragment = (ShapeCropFragment) target;
			View view = fragment.getView();
			CropIwaView vsi = (CropIwaView) (view==null? null : view.findViewById(R.id.cropView));
			vsi.invalidate();
			fragment.updateShapeButtons("1");
			View vp = fragment.getView();
			CropIwaView cropView = (CropIwaView) (vp == null ? null : vp.findViewById(R.id.cropView));
			CropIwaOverlayConfig config = cropView.configureOverlay();
			// The 1:1 ratio is set on the same config the oval shape is built from, so the oval
			// gets equal width and height.
			config.setAspectRatio(new AspectRatio(1, 1));
			View vq = fragment.getView();
			CropIwaView cropView2 = (CropIwaView) (vq== null ? null : vq.findViewById(R.id.cropView));
			CropIwaOverlayConfig config2 = cropView2.configureOverlay();
			CropIwaOvalShape ovalShape = new CropIwaOvalShape(config);
			// Swap the current crop shape for the new one
			CropIwaShape currentShape = config2.getCropShape();
			if (currentShape != null) {
				config2.removeConfigChangeListener(currentShape);
			}
			config2.setCropShape(ovalShape);
			config2.apply();
			return;
		}
		case (2): {
			BorderPickerView picker = (BorderPickerView) target;
			((ImageButton) picker.findViewById(R.id.size)).callOnClick();
			return;
		}
		case (3): {
			PackAdapter.PackViewHolder holder = (PackAdapter.PackViewHolder) target;
			PackAdapter.PackActionListener listener = holder.adapter.listener;
			// Nothing happens unless a listener and a bound pack both exist; the listener receives
			// only the pack id.
			if (listener != null) {
				Pack pack = holder.pack;
				if (pack != null) {
					listener.onPackClick(pack.getId());
				}
			}
			return;
		}
		case (4): {
			SettingsActivity activity = (SettingsActivity) target;
			GoogleSignInClient a2 = activity.googleSignInClient;
			// Signs out of Google, Firebase and Facebook logins before the local preferences are
			// cleared.
			a2.signOut();
			FirebaseAuth.getInstance().signOut();
			LoginManager.getInstance().logOut();
			UserPrefs pref = activity.getPref();
			// Keep the device token across the preference reset
			String deviceToken = pref.deviceToken;
			// The token is read before clear() and written back after it, so the cleared store
			// still holds the token.
			pref.prefs.edit().clear().apply();
			pref.saveDeviceToken(deviceToken);
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(268468224);
			// The login screen is started and this activity is finished, which takes settings off
			// the back stack.
			activity.startActivity(intent);
			activity.finish();
			return;
		}
		case (5): {
			ToolTipPopup handler = (ToolTipPopup) target;
			// dismiss runs only when this check on ToolTipPopup.class returns false, and any
			// Throwable it raises is passed to the handler below instead of propagating.
			if (!u7.a_2.b(ToolTipPopup.class)) {
				try {
					handler.dismiss();
				} catch (Throwable th) {
					u7.a_2.a(th, ToolTipPopup.class);
				}
			}
			return;
		}
		default: {
			com.google.android.exoplayer2.ui.d_2.g item = (com.google.android.exoplayer2.ui.d_2.g) target;
			com.google.android.exoplayer2.ui.d_2 controlView = item.this$0;
			int position = item.h();
			// Positions 0 and 1 pass different fields to f; any other position dismisses L0.
			if (position == 0) {
				controlView.f(controlView.K0);
			} else if (position == 1) {
				controlView.f(controlView.P0);
			} else {
				controlView.L0.dismiss();
			}
			return;
		}

		}
	}
	
}
