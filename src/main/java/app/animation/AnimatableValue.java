/*
 * Declares what an animatable property supplies: a keyframe animation, its keyframes, and whether
 * it stays static.
 */
package app.animation;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import app.keyframe.Keyframe;

public interface AnimatableValue<S, V> {

		BaseKeyframeAnimation<S, V> createAnimation();

		List<Keyframe<S>> getKeyframes();

		boolean isStatic();
}
