/*
 * Wraps a com.google.android.gms.ads.AdSize and offers preset ad sizes as constants, each built
 * from a width and height. Equality, hash code and string form all delegate to the wrapped size,
 * so two wrappers around equal sizes are equal and hash alike.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;

@Deprecated
public final class AdSize {
    @RecentlyNonNull
    public static final AdSize BANNER = new AdSize(320, 50, "mb");

    @RecentlyNonNull
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");

    @RecentlyNonNull
    public static final AdSize FULL_WIDTH_BANNER = new AdSize(-1, -2, "mb");

    @RecentlyNonNull
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");

    @RecentlyNonNull
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");

    @RecentlyNonNull
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");
    public final com.google.android.gms.ads.AdSize size;

    public AdSize(@RecentlyNonNull com.google.android.gms.ads.AdSize size) {
        this.size = size;
    }

    @Override // java.lang.Object
    public boolean equals(@RecentlyNonNull Object obj) {
        // Any object that is not an AdSize, including null, is unequal; otherwise the wrapped
        // sizes decide.
        if (!(obj instanceof AdSize)) {
            return false;
        }
        return this.size.equals(((AdSize) obj).size);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.size.hashCode();
    }

    @Override // java.lang.Object
    @RecentlyNonNull
    public String toString() {
        return this.size.label;
    }

    /**
     * Builds the wrapped size from width and height only, then chains to the wrapping constructor.
     */
    public AdSize(int i, int i2, String str) {
        this(new com.google.android.gms.ads.AdSize(i, i2));
    }
}
