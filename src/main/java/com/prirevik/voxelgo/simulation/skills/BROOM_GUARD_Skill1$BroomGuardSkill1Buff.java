/*
 * A timed area buff that BROOM_GUARD_Skill1 places on its caster. Each tick it runs the base AOEOT
 * tick, plays an alternating loop animation and re-aims the caster. It removes itself once
 * findEnemiesInBounds around the caster comes back empty. While it is active and a chained skill
 * is set, the caster also takes a share of its own outgoing damage, and on removal the caster's
 * actions are replaced by the end animation. Cooldown, animation phase and current target are
 * stored on the skill object; alternateLoop is never reset here, so the a/b order carries over
 * between casts.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.AOEOT;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.ISteadfast;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BROOM_GUARD_Skill1$BroomGuardSkill1Buff extends AOEOT implements IBuff, IModifyDamageDealtStage2,
        IRemoveAwareBuff, ISteadfast {
    /**
     * Skill whose loopCooldown, alternateLoop, target, threatOrder, owner and chainedSkill this
     * buff reads and writes.
     */
    private BROOM_GUARD_Skill1 skill;
    /**
     * Used only for getMinRange(); applyEffect passes the same skill for both this field and
     * skill.
     */
    private BROOM_GUARD_Skill1 owner;

    public BROOM_GUARD_Skill1$BroomGuardSkill1Buff(BROOM_GUARD_Skill1 reference, BROOM_GUARD_Skill1 owner) {
        super();
        this.skill = reference;
        // Zeroing the shared cooldown makes the first tick play a loop animation, because
        // subtracting any non-negative interval from 0 leaves it at or below 0.
        this.skill.loopCooldown = 0;
        this.owner = owner;
    }

    @Override
	protected final boolean isSameBuff(LabeledBuff otherBuff, GameEntity target) {
        return otherBuff instanceof BROOM_GUARD_Skill1$BroomGuardSkill1Buff;
    }

    @Override
	protected final int getStackRule(LabeledBuff otherBuff, GameEntity target) {
		// Another instance of this buff counts as matching for stacking; every other buff falls
		// back to the AOEOT rule.
		if (otherBuff instanceof BROOM_GUARD_Skill1$BroomGuardSkill1Buff) { return BuffResult2.MATCHING; }
        return super.getStackRule(otherBuff, target);
    }

    @Override
	protected final int getStackAction(LabeledBuff otherBuff, GameEntity target) {
		if (otherBuff instanceof BROOM_GUARD_Skill1$BroomGuardSkill1Buff) { return BuffKind.MATCHING; }
        return BuffKind.OTHER;
    }

    @Override	
	protected final void onTick(GameEntity target)
	{		
        // The base tick runs before the removal check, so the tick that ends the buff still gets
        // the AOEOT processing.
        super.onTick(target);

        // end when this unit has no allies
        if (TargetSelector.findEnemiesInBounds((GameEntity) this.skill.owner).isEmpty()) {
            this.skill.owner.removeBuff(this);
            return;
        }

        // Example with a 300 ms interval: 0 becomes -300, plays animation a and resets to 900;
        // then 600, then 300; then 0 plays b. After the first tick a loop plays every third tick.
        this.skill.loopCooldown -= getIntervalMillis();
			
			if (this.skill.loopCooldown <= 0) {
				if (this.skill.alternateLoop) {
					EventBus.send(EffectFactory.createLabeledEntityEvent(target, FrameSequences.getPath("janitor_knight_skill1_loop_1200ms_a")));
				}
				else {
					EventBus.send(EffectFactory.createLabeledEntityEvent(target, FrameSequences.getPath("janitor_knight_skill1_loop_1200ms_b")));
				}
				
				this.skill.alternateLoop = !this.skill.alternateLoop;
				this.skill.loopCooldown = 900;
			}

			// with no ally in range, aim at the first ally in threat order
			boolean goRed = TargetSelector.findEnemiesInBounds(target, RangeCondition.ofSelfRange(this.owner.getMinRange())).isEmpty();
			// goRed is true when no unit is found within the owner's min range of the buff's
			// target; the skill target is then replaced and an aim action is queued toward it.
			if (goRed) 
			{
				// The same query on the skill owner returned early at the top of onTick when
				// empty, so first() has an element; the list is sorted in place by threatOrder.
				Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds((GameEntity) this.skill.owner);
				allies.sort(this.skill.threatOrder);
				this.skill.target = (BattleUnit)allies.first();
				this.skill.owner.addQueuedAction(
						SimulationFactory.createUnitAimEffect(this.skill.owner, this.skill.target.getPosition(), this.owner.getMinRange(), this.skill.target));
			}
    }

    @Override 
	public final float modifyDamage(GameEntity owner, GameEntity target, float damage, AttackContext context,
            SkillInstance attackSource) {
        // On each positive hit, the chained skill's stat Y (as a fraction of the hit) is dealt
        // back as fixed damage, with the owner as both attacker and victim. For example, a 200 hit
        // with a fraction of 0.25 costs the owner 50. The returned damage is never changed.
        if (this.skill.chainedSkill != null && damage > 0) {
            SkillBuilder skillDamage = SkillBuilder.fixedDamage(damage *
                    SkillInstance.percentToFraction(SkillStats.getStatY(this.skill.chainedSkill)));
            CombatHelper.doDamage(this.skill.owner, this.skill.owner, skillDamage.createAttack(), this.skill.chainedSkill);
        }
        
        return damage;
    }

    @Override
	public final void onRemove(GameEntity target) {
        // Both action lists are cleared before the end-animation flag is added, so clearing cannot
        // drop it; the flag lasts the skill's cast time.
        this.skill.owner.clearActions(true);
        this.skill.owner.clearQueuedActions(true);
        this.skill.owner.addAction(SimulationFactory
                .createStringFlagEffect(this.skill.owner, BROOM_GUARD_Skill1.getEndAnimation(), 1, false)
                .setDuration(this.skill.getCastTime()));
    }
}
