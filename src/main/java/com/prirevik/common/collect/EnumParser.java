package com.prirevik.common.collect;

import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.go_ui.ItemGroup;

/**
 * Looks up {@link EnumLike} values by name, and wraps an underlying transport so that responses with a status outside 200-299
 * become errors.
 */
public class EnumParser implements com.helpshift.common.core.network.Network {

    /**
     * Gets the enum object of the given class and ID.
     */
    public static <E extends EnumLike<E>> E lookup(Class<E> enumClass, String id) {
        // Gives null when no value has that name.
        return lookupOrDefault(enumClass, id, null);
    }
    
    /**
     * Gets the enum object of the given class and ID, or returns a given default if the result doesn't match any ID.
     */
    public static <E extends EnumLike<E>> E lookupOrDefault(Class<E> enumClass, String id, E defaultValue) {
        // The first call for a class forces its initialization to fill the name map. An
        // unregistered class throws AssertionError.
        EnumLike<?> result = EnumLike.getNameMap(enumClass).get(id);
        return (E) (result != null ? result : defaultValue);
    }
    
    private final com.helpshift.common.core.network.Network delegate;
    
    /**
     * Creates an EnumParser reading from the given underlying transport.
     */
    public EnumParser(com.helpshift.common.core.network.Network del) {
        delegate = del;
    }
    
    /**
     * Reads the response from the underlying transport, verifies that it's a successful HTTP response, and returns it.
     */
    @Override
    public ItemGroup execute(WelcomeWeek ctx) {
        ItemGroup obj = delegate.execute(ctx);
        // Only ids 200 through 299 are returned; any other id throws, and the id is recorded on
        // the error first.
        if (obj.id < 200 || obj.id >= 300) {
            com.helpshift.errors.ApiErrorType err = com.helpshift.errors.ApiErrorType.UNHANDLED_STATUS_CODE;
            err.code = obj.id;
            throw com.helpshift.errors.HelpshiftException.wrap(null, err);
        }
        return obj;
    }
}
