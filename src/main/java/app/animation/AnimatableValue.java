package app.animation;

import java.util.List;

import anim.KeyframeAnimation;

import app.keyframe.Keyframe;

/**
 * Keyframed value; createAnimation builds an animation over its keyframes.
 */
public interface AnimatableValue<S, V> {

		KeyframeAnimation<S, V> createAnimation();

		List<Keyframe<S>> getKeyframes();

		boolean isStatic();
}
