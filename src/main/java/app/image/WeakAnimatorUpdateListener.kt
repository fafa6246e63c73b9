/*
 * Relays animator updates to a weakly held listener so the animator does not keep it reachable;
 * once it is collected, updates are silently dropped.
 */
package app.image

import android.animation.ValueAnimator
import java.lang.ref.WeakReference

class WeakAnimatorUpdateListener(listener: ValueAnimator.AnimatorUpdateListener)
    : ValueAnimator.AnimatorUpdateListener {

    private val listenerRef = WeakReference(listener)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        listenerRef.get()?.onAnimationUpdate(animation)
    }
}
