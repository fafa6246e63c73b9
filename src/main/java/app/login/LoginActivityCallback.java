/*
 * Provides one shared animation-end listener whose callback only reads LoginActivity's STATE_FLAGS
 * and ignores the animation, cancel flag, value and velocity.
 */
package app.login;

import com.obretia.minovan.ui.login.LoginActivity;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class LoginActivityCallback implements DynamicAnimation.OnAnimationEndListener {
	public static final LoginActivityCallback instance = new LoginActivityCallback();
		@Override
		public final void onAnimationEnd(DynamicAnimation animation , boolean canceled , float value , float velocity) {
				int stateFlags = LoginActivity.STATE_FLAGS;
		}
}
