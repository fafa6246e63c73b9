// Stand-in for CropIwa's com.steelkiwi.cropiwa.config.ConfigChangeListener.
package com.steelkiwi.cropiwa.config;

public interface ConfigChangeListener {
    void onConfigChanged();
}
