// Stand-in for CropIwa's com.steelkiwi.cropiwa.util.CropIwaLog (not served): debug lines under the tag CropIwa.
package com.steelkiwi.cropiwa.util;

import android.util.Log;

public class CropIwaLog {
    public static void d(String format, Object... args) {
        Log.d("CropIwa", String.format(format, args));
    }
}
