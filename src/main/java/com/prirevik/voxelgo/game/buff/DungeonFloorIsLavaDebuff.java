/*
 * A lava debuff that owns a countdown AttackContext of the given duration. Every instance's timer
 * gets the same shared BurningPatchApplier listener. When another lava debuff is added, this one
 * absorbs it by keeping the longer of the two timers.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

/**
 * Helper class for dungeon floor is lava.
 */
public class DungeonFloorIsLavaDebuff extends BaseStatus implements IOtherBuffAddAwareBuff, LabeledBuff {
    
    private static HitListener lavaListener = new BurningPatchApplier();
    
    public int value = 0;
    public final int baseValue;
    public final AttackContext lavaTimer;

    public DungeonFloorIsLavaDebuff(int durationMillis, int baseValue) {
        this.baseValue = baseValue;
        value = baseValue;
        lavaTimer = AttackContext.obtainInactive().setAmount(durationMillis);
        lavaTimer.addListener(lavaListener);
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity unit, GameEntity caster, LabeledBuff newBuff) {
        if (newBuff instanceof DungeonFloorIsLavaDebuff) {
            float tmpVal = ((DungeonFloorIsLavaDebuff)newBuff).lavaTimer.getAmount();
            float thisVal = lavaTimer.getAmount();
            // For example, an existing timer of 3000 and a new one of 5000 leave this one at 5000,
            // and a shorter newcomer never shortens it.
            lavaTimer.setAmount(Math.max(thisVal, tmpVal));
            return true;
        }
        return false;
    }
}
