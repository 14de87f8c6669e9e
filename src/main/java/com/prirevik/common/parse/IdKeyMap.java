/*
 * Maps a string to a value of an EnumLike class through EnumParser.lookup. That reads the class's
 * registered name map and returns null for an unknown name.
 */
package com.prirevik.common.parse;

import com.prirevik.common.collect.EnumLike;
import com.prirevik.common.collect.EnumParser;

public final class IdKeyMap<E extends EnumLike<E>> implements TypeParser<E> {

    private Class<E> type;
    
    public IdKeyMap(Class<E> type) {
        this.type = type;
    }
    
    @Override
    public final Class<E> getType() {
        return type;
    }

    @Override
    public final E parse(String value) {
        return EnumParser.lookup(type, value);
    }

}
