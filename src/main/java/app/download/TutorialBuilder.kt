/*
 * Queues showcase steps onto an inherited MaterialShowcaseSequence. Each showTutorial call builds
 * a showcase that highlights the target view and shows the given text and dismiss label. Touching
 * anywhere or the target dismisses it. The caller's id goes into a PrefsManager built for that
 * showcase. Every showcase is added both to the sequence and to showcases.
 */
package app.download

import android.app.Activity
import android.graphics.Color
import android.view.View
import shapes.CircleShape
import shapes.Shape
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.PrefsManager
import uk.co.deanwild.materialshowcaseview.CircularRevealAnimationFactory
import uk.co.deanwild.materialshowcaseview.FadeAnimationFactory
import uk.co.deanwild.materialshowcaseview.target.ViewTarget

class TutorialBuilder(val activity: Activity): MaterialShowcaseSequence(activity) {
    private val buttonFg = Color.parseColor("#dd335075")
    private val buttonBg = Color.parseColor("#ffffff")
    private val buttonText = Color.parseColor("#ffffff")
    /**
     * Holds each showcase queued by showTutorial, in call order.
     */
    val showcases = ArrayList<MaterialShowcaseView>()

    fun showTutorial(target: View, desc: String, dismissText: String, id: String, shape: Shape? = null) {
        val showcase = MaterialShowcaseView(activity)
        // With no shape given, the fallback below decides the shape.
        if(shape != null){
            showcase.setShape(shape)
        }
        showcase.setDismissOnTouch(true)
        showcase.setTargetTouchable(true)
        showcase.setTarget(ViewTarget(target))
        showcase.setDismissText(dismissText)
        showcase.setContentText(desc)
        showcase.h0 = true
        showcase.i0 = PrefsManager(showcase.context, id)
        showcase.setDismissOnTargetTouch(true)
        // Fall back to the default shape and animation when none was set
        if (showcase.F == null) {
            showcase.setShape(CircleShape(showcase.E))
        }
        if (showcase.b0 == null) {
            if (!showcase.d0) {
                showcase.setAnimationFactory(CircularRevealAnimationFactory())
            } else {
                showcase.setAnimationFactory(FadeAnimationFactory())
            }
        }
        showcase.F.setPadding(showcase.K)
        a.add(showcase)
        showcases.add(showcase)
    }
}
