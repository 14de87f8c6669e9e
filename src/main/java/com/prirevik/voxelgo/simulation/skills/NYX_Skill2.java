/*
 * Casting skill whose hit deals damage equal to a percentage of the target's maximum HP. Through
 * its own hit listener it then plays a particle effect on the struck unit and adds a
 * HollowCurseDebuff to it. onHit is registered on damageSource in refreshChained.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;

public class NYX_Skill2 extends CastingSkill implements HitListener {

    @Override
    protected final String getAnimationName() { return "skill2"; }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargetOrders.tertiaryOrdering);
    }

    @Override
    protected final void applyEffect(String aspect) {
        this.damageSource.setDamage(0.0F);
        // StatY is a percentage: a 2000 max-HP target with StatY 5 gives 2000 * 0.05 = 100 damage.
        this.damageSource.setDamage(this.target.getMaxHP() * (SkillStats.getStatY(this)*0.01F));
        // The hit lands after the base damage is set, so it deals the HP-scaled amount.
        CombatHelper.doDamage(this.owner, this.damageSource, this.target);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // The listener is added after super.refreshChained(), so it sits on the damageSource as it
        // stands once the base refresh has run.
        this.damageSource.addListener(this);
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity target, AttackContext context) {
        EventBus.send(EffectFactory.createTargetConfig(target, ParticleEffect2.DarkSorceress_Skill2_shieldPlant));
        // The debuff's applier is the skill owner, not the attacker passed in.
        target.addBuff(new NYX_Skill2$HollowCurseDebuff(this), this.owner);
    }
}
