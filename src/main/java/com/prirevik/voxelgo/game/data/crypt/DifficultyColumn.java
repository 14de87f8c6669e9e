/*
 * Supplies the difficulty column of the crypt reward table: the set of valid difficulty names, and
 * each request's label to match against them. The names are the 1-based numbers from 1 up to
 * CryptStats' current maximum difficulty, and a request's label is its difficulty number as text.
 */
package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.ModeDifficulty;

import java.util.HashSet;
import java.util.Set;

final class DifficultyColumn extends AbstractNameSet {
    
    @SuppressWarnings("unused") private CryptRewardTable owner;
    
    DifficultyColumn(final CryptRewardTable owner) {
        super();
        this.owner = owner;
    }
 
    @Override
    protected final Set<String> loadDefaultNames() {
        Set<String> names = new HashSet<String>();
        for (ModeDifficulty level : ModeDifficulty.getAllValues()) {
            // If the maximum difficulty has ordinal 2, the names are 1, 2 and 3; the result
            // reflects whatever difficulty data has loaded when this runs.
            if (level.ordinal() + 1 <= CryptStats.getMaxDifficulty().ordinal() + 1) names.add(Integer.toString(level.ordinal() + 1));
        }
        return names;
    }
 
    @Override
    public final String label(final Object model) {
        return Integer.toString(((CryptRequest) model).difficulty);
    }

}
