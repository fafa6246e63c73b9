/*
 * Holds a fixed set of text styling values. Its hash mixes title, subtitle, scale, color, alpha,
 * radius and flags in a chain where each step multiplies by 31, and leaves margin, gravity,
 * spacing and visible out.
 */
package app.model;

import f1.m_2;

public class TextConfig {
    public final String title;
    public final String subtitle;
    public final float scale;
    public final int color;
    public final int alpha;
    public final float radius;
    public final float margin;
    public final int flags;
    public final int gravity;
    public final float spacing;
    public final boolean visible;

    public TextConfig(String title, String subtitle, float scale, int color, int alpha, float radius, float margin, int flags, int gravity, float spacing, boolean visible) {
        this.title = title;
        this.subtitle = subtitle;
        this.scale = scale;
        this.color = color;
        this.alpha = alpha;
        this.radius = radius;
        this.margin = margin;
        this.flags = flags;
        this.gravity = gravity;
        this.spacing = spacing;
        this.visible = visible;
    }

    @Override
    public int hashCode() {
        // Title must not be null, since its hashCode is called directly.
        int result = this.title.hashCode() * 31;
        // The float sum is cast to int, so the fractional part of scale is dropped; scales 1.2 and
        // 1.7 add the same amount.
        result = (int) (m_2.a(this.subtitle, result, 31) + this.scale) * 31;
        // The color is first passed through u.g.d before it is added.
        result = (u.g.d(this.color) + result) * 31 + this.alpha;
        // The raw int bits are widened to a long with sign extension, so for a negative radius
        // bits >>> 32 is 0xFFFFFFFF and the XOR inverts every bit; for a positive radius the bits
        // are kept unchanged.
        long bits = Float.floatToRawIntBits(this.radius);
        return (result * 31 + (int) (bits ^ bits >>> 32)) * 31 + this.flags;
    }
}
