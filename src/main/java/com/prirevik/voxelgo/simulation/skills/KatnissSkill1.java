/*
 * Katniss's casting skill. Targets are picked back line first, an on-kill watcher goes onto the
 * owner, and each animation event deals damage through the primary damage source. A chained skill
 * adds its own primary damage to the chain and attaches a listener that copies a stun buff, whose
 * duration is the chained skill's power cost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class KatnissSkill1 extends CastingSkill
{
    @Override
    public final void refreshChained() {
        super.refreshChained();
        this.primaryProfile.setPicker(TargetingPresets.backFirst);
        this.owner.addBuff(new KatnissSkill1$KatnissActiveOnKill((byte) 0).setSkill(this), this.owner);
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        if (this.chainedSkill != null) {
            this.damageSource.chain(SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY));
            this.damageSource.addListener(new BuffCopyEffect(new SimpleStunBuff().setDuration(this.chainedSkill.getPowerCost())));
        }
    }
    
    @Override
    protected final void applyEffect(final String event) {
        // Every animation event triggers a cast.
        this.castDamage();
    }
    
    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
