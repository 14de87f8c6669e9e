/*
 * Maps a string to the Java enum constant with exactly that name, using Enum.valueOf, which throws
 * IllegalArgumentException on no match.
 */
package com.prirevik.common.parse;

public final class EnumKeyMap<E extends Enum<E>> implements TypeParser<E> {

    private Class<E> type;
    
    public EnumKeyMap(Class<E> type) {
        this.type = type;
    }
    
    @Override
    public final Class<E> getType() {
        return type;
    }

    @Override
    public final E parse(String value) {
        return Enum.valueOf(type, value);
    }

}
