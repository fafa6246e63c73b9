package app.login;

import com.obretia.minovan.ui.login.LoginActivity;

import motion.MotionAnimation;

public final class LoginActivityCallback implements MotionAnimation.ChangeListener {
	/**
	 * Holds no state, so one shared instance serves every registration.
	 */
	public static final LoginActivityCallback instance = new LoginActivityCallback();
		@Override
		public final void onChange(MotionAnimation animation , boolean canceled , float value , float velocity) {
				int stateFlags = LoginActivity.STATE_FLAGS;
		}
}
