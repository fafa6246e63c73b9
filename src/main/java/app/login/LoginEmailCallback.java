package app.login;

import com.obretia.minovan.ui.login.LoginEmailActivity;

import motion.MotionAnimation;

public final class LoginEmailCallback implements MotionAnimation.ChangeListener {
	/**
	 * Holds no state, so one shared instance serves every registration.
	 */
	public static final LoginEmailCallback instance = new LoginEmailCallback();

	@Override
	public final void onChange(MotionAnimation animation, boolean canceled, float value, float velocity) {
		int stateFlags = LoginEmailActivity.STATE_FLAGS;
	}
}
