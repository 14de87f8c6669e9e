/*
 * Loads the crypt constants file and, once it is loaded, replaces the shared CryptStats.constants
 * object with the parsed value.
 */
package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.common.stats.VGOConstantStats;

final class ConstantsLoader extends VGOConstantStats {
    ConstantsLoader(String fileName, Class cls) {
        super(fileName, cls);
    }

    @Override
    protected final void onStatsLoaded(Object value) {
        CryptStats.constants = (CryptStats.Constants) value;
    }

}
