package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.InvincibleBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * A self-centred skill with primary targeting disabled. It cannot be activated while the owner
 * already has its buff. Each cast sets the owner's threat to 100, builds an area buff from the
 * shared damage source and makes the owner invincible, with both lasting the power cost. With a
 * chained skill, hits also copy a silence lasting the chained power cost.
 */
public class LionKnightSkill1 extends CastingSkill {

    @Override
    public final void onInit() {
        super.onInit();
        // The listener is attached once at init, so it rides on every later cast through the same
        // damage source.
        if (this.chainedSkill != null) {
            BuffCopyEffect siphonEffect = new BuffCopyEffect(new SilenceDebuff().setDuration(chainedSkill.getPowerCost()));
            damageSource.addListener(siphonEffect);
        }
    }

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.setEnabled(false);
    }

    @Override
    public final boolean tryActivate(boolean force) {
        // Activation is refused while the buff is present, so casts cannot overlap. Otherwise the
        // base activation decides.
        if (owner.hasBuffOfType(LionKnightSkill1$LionKnightSkill1Buff.class)) return false;
        return super.tryActivate(force);
    }

    @Override
    protected final void applyEffect(String id) {
        owner.setThreat(100);
        // The damage is reset to zero on every cast, so the area deals no damage without a chained
        // skill. With one, the next line sets it to the chained stat X.
        damageSource.setDamage(0);
        // The value passed to setAttacker is this skill's min range plus the chained min range: 3
        // plus a chained 2 gives 5.
        float duration = getMinRange();
        if (chainedSkill != null) {
            damageSource.setDamage(SkillStats.getStatX(chainedSkill));
            duration += chainedSkill.getMinRange();
        }
        LionKnightSkill1$LionKnightSkill1Buff skillBuff = new LionKnightSkill1$LionKnightSkill1Buff(this);
        skillBuff.setAttacker(damageSource, duration).setInterval(this.getMaxHits()).setDuration(getPowerCost());
        owner.addBuff(skillBuff, this.owner);
        LabeledBuff buff = new InvincibleBuff().setDuration(getPowerCost());
        owner.addBuff(buff, this.owner);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
