/*
 * Chainable casting skill that moves its owner onto the target and strikes a target chosen again
 * at hit time. The strike becomes an execute when the target is below a health threshold.
 * applyEffect clears the owner's pending movement and, on the first application, stores the start
 * position. onTriggerEffect picks the target through the primary profile, deals the damage and
 * handles the kill mark. When chained, onChainActivated adds flat bonus damage, switches the
 * picker to highest health and gives the owner the on-kill energy buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.MoveToTargetAction;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

public class SilverSaberSkill1 extends CastingSkill {
    private Vector3 startPosition;
    private Vector3 effectPosition;


    @Override
    protected final void onTriggerEffect(String trigger, String eventName) {
        super.onTriggerEffect(trigger, eventName);
        // Only the trigger with one hit remaining performs the strike; other triggers run only the
        // base handling.
        if (this.remainingHits == 1) {
            this.target = TargetSelector.selectWithQuery(this.owner, this.getPrimaryProfile());
            if (this.target == null || !this.target.isAlive()) return;

            // A pooled AttackContext takes the values of the source's attack, so its state can be
            // set for this hit alone.
            AttackContext attack = AttackContext.obtain().copyFrom(this.damageSource.createAttack());
            attack.setState(EventState.HIT);

            // 目标生命值低于阈值百分比时改变攻击状态
            if (this.target.getHealth() < this.target.getMaxHP() * (SkillStats.getStatY(this) * 0.01F)) {
                // Example: with stat Y of 30 and max HP 2000, the threshold is 2000 × 0.30 = 600,
                // so a target at 599 health is executed.
                attack.setState(EventState.EXECUTE);
            }

            if (this.target != null) {
                if (this.chainedSkill != null) {
                    // The mark goes on before the damage so the owner's on-kill buff can find it
                    // if this hit kills.
                    this.target.addBuff(new SilverSaberSkill1$EpicSilverSaberTarget(this), this.owner);
                }

                CombatHelper.doDamage(this.owner, this.target, attack, this);
                // A surviving target loses the mark, so a later kill by other damage grants no
                // energy from this hit.
                if (this.target != null && this.target.isAlive()) {
                    this.target.removeBuffsOfType(SilverSaberSkill1$EpicSilverSaberTarget.class);
                }

            }
        }
    }

    @Override
    protected final void finishActivation(boolean finished) {
        super.finishActivation(finished);
    }

    @Override
    protected final void applyEffect(String eventName) {
        // Queued actions and any MoveToTargetAction are dropped before repositioning, so they
        // cannot move the owner elsewhere.
        this.owner.clearQueuedActions(true);
        this.owner.removeActionsOfType(MoveToTargetAction.class);
        this.primaryProfile.setOrigin(this.effectPosition);
        this.moveTowardTarget();
        // First application only. The target's position is copied, so later moves of the target
        // leave the stored positions unchanged. Smoke plays at the target spot and at the owner's
        // old spot, and then the owner is placed there.
        if (this.remainingHits == 0) {
            this.startPosition = this.target.getPosition().cpy();
            this.effectPosition = this.startPosition.cpy();
            EventBus.send(EffectFactory.createOffsetConfig(this.effectPosition, ParticleEffect2.PantherStalker_skill1_smoke, 1.0F, 1.0F));
            EventBus.send(EffectFactory.createOffsetConfig(this.owner.getPosition(), ParticleEffect2.PantherStalker_skill1_smoke, 1.0F, 1.0F));
            this.owner.setPosition(this.startPosition);
        }
    }

    @Override
    public final void refreshChained() {
        // Builds a new PRIMARY damage source before the base refresh runs.
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        super.refreshChained();
    }

    @Override
    public final void onChainActivated() {
        super.onChainActivated();
        // Chained activation adds the chained skill's X stat as flat damage, retargets to the
        // highest-health unit and gives the owner the on-kill energy buff.
        this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
        this.primaryProfile.setPicker(SortOrders.highestHealth);
        this.owner.addBuff(new SilverSaberSkill1$EpicSilverSaberOnkill(this), this.owner);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

}
