/*
 * Drop table for one basic difficulty mode. It is keyed on ROOT and DISPLAY, plus EPIC_SHARD for
 * modes listed in ChallengesStats.damageTypes, and the shared gear table is registered under
 * "Gear".
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.game.condition.GameContext;
import com.prirevik.voxelgo.game.condition.StageProgressKeys;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.item.ItemSources;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;

import java.util.ArrayList;
import java.util.List;

public class BasicDifficultyModeStats$BasicDifficultyModeDropStats
        extends VGODropTableStats<GameContext> {
    public BasicDifficultyModeStats$BasicDifficultyModeDropStats(String dropName, BasicDifficultyModeStats bds, Class<?> dropClass) {
        super(dropName, dropClass, createKeys(bds));
    }

    /**
     * Static because it runs inside the super(...) call, before this object exists. It reads only
     * the passed mode, whose key must already be set.
     */
    private static StageProgressKeys createKeys(BasicDifficultyModeStats bdms) {
        List list = new ArrayList();
        list.add("ROOT");
        list.add("DISPLAY");
        if (ChallengesStats.damageTypes.contains(bdms.getKey())) {
            list.add("EPIC_SHARD");
        }

        StageProgressKeys keys = new StageProgressKeys(bdms, (String[]) list.toArray(new String[list.size()]));
        keys.register("Gear", GeneralGearDropTableStats.getInstance().getTable());
        return keys;
    }

    @Override
    protected final void afterParse() {
        super.afterParse();
        // super.afterParse runs first. The ItemSources cache is then cleared only when
        // ModeHolder.isNotModeFour() is true.
        if (ModeHolder.isNotModeFour()) {
            ItemSources.clearCache();
        }
    }
}
