// Stand-in under the code's name for Guava's ImmutableList internals (package-private there; R8 renamed them): A =
// the empty list iterator, t(array, size) = asImmutableList, the first size elements as an unmodifiable list
// (app/cropping/MultiCallback).
package com.google.common.collect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class p {
    public static final a_2<Object> A = new a_2<Object>() {
        @Override public boolean hasNext() { return false; }
        @Override public Object next() { throw new java.util.NoSuchElementException(); }
        @Override public boolean hasPrevious() { return false; }
        @Override public Object previous() { throw new java.util.NoSuchElementException(); }
        @Override public int nextIndex() { return 0; }
        @Override public int previousIndex() { return -1; }
    };

    private p() {}

    public static List<Object> t(Object[] elements, int size) {
        return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(elements, size)));
    }
}
