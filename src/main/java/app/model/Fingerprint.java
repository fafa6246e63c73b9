/*
 * Bundles a list of Lottie shape groups with a separator character, a ratio, a label and a tag.
 * Its hash is built only from separator, tag and label, so items and ratio play no part in it.
 */
package app.model;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

public class Fingerprint {
    public final List<ShapeGroup> items;
    public final char separator;
    public final double ratio;
    public final String label;
    public final String tag;

    public Fingerprint(List<ShapeGroup> items, char separator, double secondaryRatio, double ratio, String label, String tag) {
        this.items = items;
        this.separator = separator;
        this.ratio = ratio;
        this.label = label;
        this.tag = tag;
    }

    public static int combineHash(char separator, String tag, String label) {
        // Seeds with the separator's char code times 31, for example 'a' (97) gives 3007, then
        // folds in the tag through f1.m_2.a.
        int tagHash = f1.m_2.a(tag, (separator + 0) * 31, 31);
        // Label must not be null, as its hashCode is called directly.
        return label.hashCode() + tagHash;
    }

    @Override
    public int hashCode() {
        return combineHash(this.separator, this.tag, this.label);
    }
}
