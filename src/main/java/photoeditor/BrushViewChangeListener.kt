/*
 * Added and removed follow strokes being pushed or undone. Start and stop bracket each live drag.
 */
package photoeditor

/** Stroke events of a [BrushDrawingView]. */
interface BrushViewChangeListener {
    fun onViewAdded(brushDrawingView: BrushDrawingView)
    fun onViewRemoved(brushDrawingView: BrushDrawingView)
    fun onStartBrushDrawing()
    fun onStopBrushDrawing()
}
