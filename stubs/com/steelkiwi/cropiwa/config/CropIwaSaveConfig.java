// Stand-in for CropIwa's com.steelkiwi.cropiwa.config.CropIwaSaveConfig: where and how the cropped picture is saved.
package com.steelkiwi.cropiwa.config;

import android.graphics.Bitmap;
import android.net.Uri;

public class CropIwaSaveConfig {
    private final Uri dstUri;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int quality = 90;

    public CropIwaSaveConfig(Uri dstUri) {
        this.dstUri = dstUri;
    }

    public CropIwaSaveConfig setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public CropIwaSaveConfig setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Uri getDstUri() { return dstUri; }
    public Bitmap.CompressFormat getCompressFormat() { return compressFormat; }
    public int getQuality() { return quality; }
}
