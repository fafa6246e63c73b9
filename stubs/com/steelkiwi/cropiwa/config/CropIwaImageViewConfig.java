// Stand-in for CropIwa's com.steelkiwi.cropiwa.config.CropIwaImageViewConfig: how far the picture may be zoomed
// (relative to the size that just covers the crop area) and whether it may be moved.
package com.steelkiwi.cropiwa.config;

import java.util.ArrayList;
import java.util.List;

public class CropIwaImageViewConfig {
    private float minScale = 1f;
    private float maxScale = 3f;
    private boolean imageScaleEnabled = true;
    private boolean imageTranslationEnabled = true;
    private final List<ConfigChangeListener> listeners = new ArrayList<>();

    public CropIwaImageViewConfig setMinScale(float minScale) {
        this.minScale = minScale;
        return this;
    }

    public CropIwaImageViewConfig setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        return this;
    }

    public CropIwaImageViewConfig setImageScaleEnabled(boolean enabled) {
        this.imageScaleEnabled = enabled;
        return this;
    }

    public CropIwaImageViewConfig setImageTranslationEnabled(boolean enabled) {
        this.imageTranslationEnabled = enabled;
        return this;
    }

    public float getMinScale() { return minScale; }
    public float getMaxScale() { return maxScale; }
    public boolean isImageScaleEnabled() { return imageScaleEnabled; }
    public boolean isImageTranslationEnabled() { return imageTranslationEnabled; }

    public void addConfigChangeListener(ConfigChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void apply() {
        for (ConfigChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged();
        }
    }
}
