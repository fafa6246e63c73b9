/*
 * Provides one shared animation-end listener whose callback only reads LoginEmailActivity's
 * STATE_FLAGS and ignores every argument it receives.
 */
package app.login;

import com.obretia.minovan.ui.login.LoginEmailActivity;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class LoginEmailCallback implements DynamicAnimation.OnAnimationEndListener {
	public static final LoginEmailCallback instance = new LoginEmailCallback();

	@Override
	public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
		int stateFlags = LoginEmailActivity.STATE_FLAGS;
	}
}
