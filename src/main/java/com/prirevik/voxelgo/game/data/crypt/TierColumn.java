/*
 * Supplies the tier column of the crypt reward table: names run from 1 to the reward tier count,
 * and each request's tier is its label.
 */
package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.common.cache.AbstractNameSet;

import java.util.HashSet;
import java.util.Set;

final class TierColumn extends AbstractNameSet {
    
    @SuppressWarnings("unused") private CryptRewardTable owner;
    
    TierColumn(final CryptRewardTable owner) {
        super();
        this.owner = owner;
    }
 
    @Override
    protected final Set<String> loadDefaultNames() {
        Set<String> names = new HashSet<String>();
        // With three tier rows loaded the names are 1, 2 and 3; with zero rows the set is empty.
        for (int i = 1; i <= CryptStats.getRewardTierCount(); i++) {
            names.add(Integer.toString(i));
        }
        return names;
    }
   
    @Override
    public final String label(final Object model) {
        return Integer.toString(((CryptRequest) model).tier);
    }

}
