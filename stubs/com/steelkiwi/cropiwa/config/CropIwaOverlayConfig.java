// Stand-in for CropIwa's com.steelkiwi.cropiwa.config.CropIwaOverlayConfig: how the crop area looks (overlay and
// border colours, aspect ratio, share of the view, grid, shape). apply() tells the listeners (the view, the shape).
package com.steelkiwi.cropiwa.config;

import android.graphics.Color;

import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import java.util.ArrayList;
import java.util.List;

public class CropIwaOverlayConfig {
    private int overlayColor = Color.parseColor("#99000000");
    private int borderColor = Color.WHITE;
    private AspectRatio aspectRatio = new AspectRatio(1, 1);
    private float cropScale = 0.8f;
    private boolean dynamicCrop = true;
    private boolean shouldDrawGrid = true;
    private CropIwaShape cropShape;
    private final List<ConfigChangeListener> listeners = new ArrayList<>();

    public CropIwaOverlayConfig() {
        cropShape = new CropIwaRectShape(this);
    }

    public CropIwaOverlayConfig setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        return this;
    }

    public CropIwaOverlayConfig setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public CropIwaOverlayConfig setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public CropIwaOverlayConfig setCropScale(float cropScale) {
        this.cropScale = cropScale;
        return this;
    }

    public CropIwaOverlayConfig setDynamicCrop(boolean dynamicCrop) {
        this.dynamicCrop = dynamicCrop;
        return this;
    }

    public CropIwaOverlayConfig setShouldDrawGrid(boolean shouldDrawGrid) {
        this.shouldDrawGrid = shouldDrawGrid;
        return this;
    }

    /** The shape before it stops listening; the new one listens from its constructor. */
    public CropIwaOverlayConfig setCropShape(CropIwaShape cropShape) {
        if (this.cropShape != null && this.cropShape != cropShape) {
            removeConfigChangeListener(this.cropShape);
        }
        this.cropShape = cropShape;
        return this;
    }

    public int getOverlayColor() { return overlayColor; }
    public int getBorderColor() { return borderColor; }
    public AspectRatio getAspectRatio() { return aspectRatio; }
    public float getCropScale() { return cropScale; }
    public boolean isDynamicCrop() { return dynamicCrop; }
    public boolean shouldDrawGrid() { return shouldDrawGrid; }
    public CropIwaShape getCropShape() { return cropShape; }

    public void addConfigChangeListener(ConfigChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConfigChangeListener(ConfigChangeListener listener) {
        listeners.remove(listener);
    }

    public void apply() {
        for (ConfigChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged();
        }
    }
}
