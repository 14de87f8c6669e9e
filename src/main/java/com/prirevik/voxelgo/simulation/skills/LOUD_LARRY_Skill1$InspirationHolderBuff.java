/*
 * Marker status on the ally inspired by Loud Larry's skill. While it lives, it plays a particle on
 * the inspired target at a fixed interval. When its holder dies, it hands inspiration to another
 * ally or, with none left, removes the mitigation buff from the skill owner. It reads and writes
 * the skill's inspiredTarget, which LOUD_LARRY_Skill1 and its mitigation buff also use.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class LOUD_LARRY_Skill1$InspirationHolderBuff extends BaseStatus implements IDeathAwareBuff, IUpdateAwareBuff
{
    /**
     * Starts at zero so the first update plays the effect at once; after that each repeat waits
     * the cooldown of 1100 ms.
     */
    private float cooldownRemaining = 0.0f;
    private float cooldown = 1100.0f;
    LOUD_LARRY_Skill1 skill;
    
    public LOUD_LARRY_Skill1$InspirationHolderBuff(LOUD_LARRY_Skill1 skill) {
        super();
        this.skill = skill;
    }
    
    @Override
    public final void onDeath(final GameEntity buffOwner, final boolean forced) {
        // Candidates are units on the skill owner's side, other than the owner, that are ranged or
        // flagged.
        final Array<BattleUnit> targets = TargetSelector.findOwnSide(this.skill.owner, TargetPredicates.notSelf, TargetPredicates.rangedOrFlagged);
        if (!targets.isEmpty()) {
            BattleUnit newInspiredTarget = targets.get(0);
            // Only strictly greater attack damage replaces the pick, so ties keep the earlier
            // unit.
            for (final BattleUnit unit : targets) {
                if (unit.getStat(ItemStat.ATTACK_DAMAGE) <= newInspiredTarget.getStat(ItemStat.ATTACK_DAMAGE)) {
                    continue;
                }
                newInspiredTarget = unit;
            }
            if (newInspiredTarget != null) {
                // A fresh holder carries inspiration on, so the handover repeats on later deaths.
                final LOUD_LARRY_Skill1$InspirationHolderBuff newBuff = new LOUD_LARRY_Skill1$InspirationHolderBuff(this.skill);
                newBuff.setSource(this.skill.owner);
                newInspiredTarget.addBuff(newBuff, this.skill.owner);
                this.skill.inspiredTarget = newInspiredTarget;
            }
            return;
        }
        // Reached only when no candidate remains.
        if (this.skill.owner.hasBuffOfType(LOUD_LARRY_Skill1$LoudInspirationBuff.class)) {
            this.skill.owner.removeBuff(this.skill.owner.getBuffOfType(LOUD_LARRY_Skill1$LoudInspirationBuff.class));
            this.skill.inspiredTarget = null;
        }
    }
    
    @Override
    public final void onUpdate(final GameEntity buffOwner, final long deltaTimeMillis) {
        this.cooldownRemaining -= (float)deltaTimeMillis;
        if (this.cooldownRemaining <= 0.0f && this.skill.inspiredTarget != null && this.skill.inspiredTarget.getPosition() != null) {
            EventBus.send(EffectFactory.createTimingState(this.skill.inspiredTarget, ParticleEffect2.Elven_Bard_Skill2_Impact, -1L, true, false, 0.5f));
            this.cooldownRemaining = this.cooldown;
        }
    }
}
