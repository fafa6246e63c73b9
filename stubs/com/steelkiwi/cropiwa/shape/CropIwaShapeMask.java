// Stand-in for CropIwa's com.steelkiwi.cropiwa.shape.CropIwaShapeMask.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Bitmap;

public interface CropIwaShapeMask {
    Bitmap applyMaskTo(Bitmap croppedRegion);
}
