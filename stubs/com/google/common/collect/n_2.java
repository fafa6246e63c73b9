// Stand-in under the code's name for Guava's ImmutableCollection (R8 renamed it): b_2 = its Builder, whose a =
// expandedCapacity (the capacity an array of oldCapacity grows to so it holds minCapacity) (app/cropping/MultiCallback).
package com.google.common.collect;

public final class n_2 {
    private n_2() {}

    public static final class b_2 {
        private b_2() {}

        public static int a(int oldCapacity, int minCapacity) {
            if (minCapacity < 0) {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }
            return newCapacity;
        }
    }
}
