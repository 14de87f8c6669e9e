/*
 * Serialization proxy for CollectionUtil: it keeps the element class and an array of the elements,
 * and readResolve builds a fresh set from them.
 */
package com.prirevik.common.collect;

import java.io.Serializable;

final class SerialForm<E extends EnumLike<E>> implements Serializable {
    private static final long serialVersionUID = 1;
    private final Class<E> elementType;
    private final EnumLike<?>[] elements;

    SerialForm(CollectionUtil<E> set) {
        this.elementType = set.elementType;
        this.elements = (EnumLike[]) set.toArray(EnumLike.EMPTY);
    }

    private Object readResolve() {
        CollectionUtil<E> set = CollectionUtil.noneOf(this.elementType);
        EnumLike<?>[] stored = this.elements;
        int length = stored.length;
        for (int i = 0; i < length; i++) {
            // Adding each element again restores both the words and the count.
            set.addValue((E) stored[i]);
        }
        return set;
    }
}
