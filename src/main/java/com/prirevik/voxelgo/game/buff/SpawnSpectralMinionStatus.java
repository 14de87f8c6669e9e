/*
 * One-shot status: on its first update on a battle unit, it spawns wraith minions for that unit
 * and removes itself. On any other entity it stays and does nothing.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.skills.WraithSkill2;

public class SpawnSpectralMinionStatus extends BaseStatus implements IUpdateAwareBuff {

    @Override
    public final void onUpdate(GameEntity target, long delta) {
        if (target instanceof BattleUnit) {
            WraithSkill2.spawnMinions((BattleUnit)target, UnitType.NPC_WRAITH_MINION, null, -1);
            target.removeBuff(this);
        }
    }

}
