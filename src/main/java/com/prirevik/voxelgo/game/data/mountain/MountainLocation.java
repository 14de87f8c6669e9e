/*
 * Maps each mountain location to the battle mode it stands for, so the stat tables can turn a
 * location key into a BattleMode map key.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.prirevik.voxelgo.network.messages.BattleMode;

enum MountainLocation {
    CAVES(BattleMode.MOUNTAIN_CAVES),
    SUMMIT(BattleMode.MOUNTAIN_SUMMIT);
    
    private BattleMode type;

    private MountainLocation(BattleMode type) {
        this.type = type;
    }

    public final BattleMode getType() {
        return this.type;
    }
}
