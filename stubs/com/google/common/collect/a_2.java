// Stand-in under the code's name for Guava's UnmodifiableListIterator (R8 renamed it in the release build): an
// iterator that refuses changes (app/cropping/MultiCallback reads ImmutableList's empty iterator, p.A).
package com.google.common.collect;

import java.util.ListIterator;

public abstract class a_2<E> implements ListIterator<E> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }
}
