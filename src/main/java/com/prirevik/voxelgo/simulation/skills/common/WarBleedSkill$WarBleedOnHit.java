/*
 * A timed buff that puts a WarBleed debuff on each unit the holder hits with a chainable,
 * non-limited attack. The bleed's damage source, hit count and duration come from the
 * WarBleedSkill passed to setSkill, and the owner of that skill is credited as its source.
 * WarBleedSkill calls both the constructor and setSkill with itself before adding the buff.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;

/** Adds a debuff on hit. */
public class WarBleedSkill$WarBleedOnHit extends SimpleDurationBuff implements IBuff, INonTransferrable, IOnHitAwareBuff {
	
    /**
     * Set by setSkill, and onHit reads every bleed setting from it, so setSkill must be called
     * before the buff can fire.
     */
    private WarBleedSkill skillRef;
    private WarBleedSkill skill;

    public WarBleedSkill$WarBleedOnHit(WarBleedSkill skill) {
        super();
        this.skill = skill;
    }

    public final void setSkill(WarBleedSkill skill) {
        this.skillRef = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext dmgInst) {
        // Only units can carry the debuff, and hits that are not chainable or that are limited add
        // no bleed.
        if (!(target instanceof BattleUnit) || !dmgInst.isChainable() || dmgInst.isLimited()) {
            return;
        }

        BattleUnit targetUnit = (BattleUnit) target;

        WarBleedSkill$WarBleed bleedBuff = new WarBleedSkill$WarBleed(this.skill);
        bleedBuff.setDamageSource(skillRef.bleedStat);
        bleedBuff.setMaxHits(skillRef.getMaxHits());
        // The power cost is used as the bleed's duration as it stands.
        bleedBuff.setDuration(skillRef.getPowerCost());
        targetUnit.addBuff(bleedBuff, skillRef.owner);
    }
}
