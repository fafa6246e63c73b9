// Stand-in under the code's name for Guava's Ordering (served; R8 renamed it in the release build): a comparator
// (app/cropping/MultiCallback reads DefaultTrackSelector's format-value ordering as one).
package com.google.common.collect;

import java.util.Comparator;

public abstract class e0_2<T> implements Comparator<T> {
}
