package app.download

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Each showcase goes into both the inherited list a and showcases.
 */
class TutorialBuilder(val activity: Activity): bn.f(activity) {
    private val buttonFg = Color.parseColor("#dd335075")
    private val buttonBg = Color.parseColor("#ffffff")
    private val buttonText = Color.parseColor("#ffffff")
    val showcases = ArrayList<bn.g>()

    /**
     * shape is optional. When none is given, the fallback below sets a default.
     */
    fun showTutorial(target: View, desc: String, dismissText: String, id: String, shape: cn.c? = null) {
        val showcase = bn.g(activity)
        if(shape != null){
            showcase.setShape(shape)
        }
        bn.g.b(showcase, true)
        bn.g.a(showcase, true)
        showcase.setTarget(dn.b(target))
        bn.g.f(showcase, dismissText)
        bn.g.i(showcase, desc)
        showcase.h0 = true
        showcase.i0 = bn.i(showcase.context, id)
        bn.g.d(showcase, true)
        // Fall back to the default shape and animation when none was set
        if (showcase.F == null) {
            showcase.setShape(cn.a(showcase.E))
        }
        if (showcase.b0 == null) {
            if (!showcase.d0) {
                showcase.setAnimationFactory(bn.a())
            } else {
                showcase.setAnimationFactory(bn.b())
            }
        }
        // This runs after the shape fallback, so F is set here.
        showcase.F.b(showcase.K)
        a.add(showcase)
        showcases.add(showcase)
    }
}
