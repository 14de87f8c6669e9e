/*
 * Binds the crypt rewards drop table file to a CryptRewardTable that matches rows by request
 * difficulty and tier.
 */
package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

final class CryptDropTableStats extends VGODropTableStats<CryptRequest> {
    
    public CryptDropTableStats() {
        super("crypt_rewards.tab", new CryptRewardTable());
    }

}
