/*
 * Runs a spirit orb that, while active, fires its stored damage at once and alternates between two
 * shot visuals. On init it puts a status on its owner that refuses every target filter. When that
 * status is activated, it writes the damage it receives into the orb's damageScale and rebuilds
 * the orb's damage builder. The next firing then uses those values.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IInvincible;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class DamageOrbSkill0 extends SpiritmancerOrbSkill {


    @Override
    public boolean tryActivate(boolean silent) {
        return super.tryActivate(silent);
    }

    @Override
    protected boolean checkCastConditions() {
        if (!this.active) {
            return false;
        }
        this.damageSource.setFixedValue(this.damageScale);
        this.remainingHits = 0;
        this.applyEffect("DEFAULT");
        // castCount parity picks the visual: even counts show damage_orb_shoot_1, odd counts
        // damage_orb_shoot_2.
        EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) owner, FrameSequences.getPath(castCount % 2 == 0 ? "damage_orb_shoot_1" : "damage_orb_shoot_2")));
        return true;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The status keeps this skill so its activate can rewrite damageScale and damageSource.
        DamageOrbUntargetable orb = new DamageOrbUntargetable(this);
        owner.addBuff(orb, owner);

    }

    public static class DamageOrbUntargetable extends SpiritmancerOrbSkill$SpiritmancerOrbStatus implements IInvincible, IUntargetable {

        private DamageOrbSkill0 orb;
        private SkillInstance callback;

        public DamageOrbUntargetable(DamageOrbSkill0 skill) {
            super(skill);
            this.orb = skill;
        }

        @Override
        public String getLabel() {
            return "Damage Orb Untargetable. X: " + Float.toString(orb.damageScale);
        }

        /**
         * Returns the buff for chaining after construction. The callback is handed to the damage
         * builder only when activate runs, so it must be set before then, or null is passed.
         */
        public DamageOrbUntargetable setCallback(SkillInstance callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public void activate(AttackVariant variant, String effect, float damage) {
            super.activate(variant, effect, damage);
            orb.damageScale = damage;
            orb.damageSource = SkillBuilder.forDamage(orb.getEffectProfile(), damage, callback);
        }

        @Override
        public void onUpdate(GameEntity whose, long timeDelta) {
            super.onUpdate(whose, timeDelta);
        }

        @Override
        public boolean isInvincible() {
            return false;
        }

        @Override
        public boolean canTarget(TargetFilter filter) {
            return false;
        }

        @Override
        public boolean isPersistent() {
            return false;
        }
    }
}
