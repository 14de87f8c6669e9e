/*
 * Casting skill that hits its closest target and keeps the shared state its debuff status reads on
 * each proc. refreshChained resets the proc counter, rebuilds the damage builders and the debuff
 * pool, and puts the status on the owner, along with an attack-speed buff when a chained skill is
 * present.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class MagicKnightSkill1 extends CastingSkill {

    /**
     * These fields are package-private so the debuff status can read and update them.
     */
    int remainingProcs;
    SkillBuilder debuffStat;
    Array<StatusEffectType> debuffPool = new Array<StatusEffectType>();
    SkillBuilder allyStat;

    @Override
    public final void refreshChained() {
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
        // The counter starts at stat Y, the number of qualifying hits needed for each proc.
        remainingProcs = (int) SkillStats.getStatY(this);
        debuffStat = SkillBuilder.create(this, DamageType.TERTIARY);
        if (chainedSkill != null) {
            allyStat = SkillBuilder.create(chainedSkill, DamageType.PRIMARY);
            owner.addBuff(new MagicKnightSkill1$MagicKnightEpicAllyBuff(this).setAttackSpeedModifier(SkillStats.getStatZ(chainedSkill)), this.owner);
        }
        
        owner.addBuff(new MagicKnightSkill1$MagicKnightDebuffStatus(this).setSkill(this), this.owner);
        
        // Clearing the pool first keeps repeated refreshes from piling up entries.
        debuffPool.clear();
        for (StatusEffectType statusEffectType : SkillStats.getModifiers(this.skill)) {
            boolean isDebuff = false;
            switch (statusEffectType) {
                // Each of the ten listed types falls through to set isDebuff, and anything else
                // reaches default and is skipped. A modifier that is listed twice is added twice.
                case STUN: {
                }
                case BLEED: {
                }
                case BLIND: {
                }
                case CHARM: {
                }
                case CURSE: {
                }
                case IMMOBILIZE: {
                }
                case POSSESSION: {
                }
                case SILENCE: {
                }
                case SLEEP: {
                }
                case SLOW: {
                    isDebuff = true;
                }
                default: {
                    break;
                }
            }
            if (!isDebuff) continue;

            debuffPool.add(statusEffectType);
        }
    }

    @Override
    protected final void applyEffect(String castID) {
        // Only the base damage is dealt here, since the debuffs come from the status.
        CombatHelper.doDamage(owner, this.damageSource, this.target);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

}
