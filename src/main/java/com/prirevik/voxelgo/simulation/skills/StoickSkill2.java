/*
 * Runs a charge skill. checkCastConditions picks the frontmost enemy as chaseTarget, attaches the
 * animation listener and queues a start flag, a chase action toward the target and an end flag.
 * While the skill runs, onTimer calls updateTarget on a 200-unit cooldown and recomputes
 * moveTarget along the line to chaseTarget. finishActivation detaches the listener.
 * applyCrowdControl deals bonus damage only when a chained skill exists, then rolls either a stun
 * or a slow lasting the power cost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.simulation2.ChaseTargetAction;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.SkillMarker;

/**
 * Charges at the target, then stuns or slows it.
 */
public class StoickSkill2 extends SkillInstance implements SkillMarker {

	private AnimationEventAdapter animationListener;
	private BattleUnit chaseTarget;
	private SkillBuilder stunTimer;
	/**
	 * Countdown for onTimer. When a refresh finds chaseTarget, 200 is added instead of reset, so
	 * overshoot carries over: -30 becomes 170. With no chaseTarget it stays at or below zero, and
	 * updateTarget runs on every tick.
	 */
	private long moveCooldown = 200;
	private Vector3 moveTarget = new Vector3();

	@Override
	protected final void onInit() {

		this.animationListener = new TriggerEffectListener(this);
	}

	@Override
	public final void refreshChained() {

		super.refreshChained();

		if (this.chainedSkill != null) {
			// Built from the chained skill's effect profile and X stat; applyCrowdControl uses it
			// for its bonus damage.
			stunTimer = SkillBuilder.forDamageType(chainedSkill.getEffectProfile(), SkillStats.getStatX(this.chainedSkill));
			// Added only when a chain exists, since that status reads its stats from chainedSkill.
			this.owner.addBuff(new StoickSkill2$StoickEpicStunStatus(this), this.owner);
		}

	}

	@Override
	protected final void clearPrimaryTargeting() {

		this.primaryProfile.addFilter(TargetSelector.enemyOnly);
		this.primaryProfile.setPicker(new FrontmostTargetSelector());
		this.primaryProfile.setExcludeSelf(false);
		this.primaryProfile.setAggressive(true);
		this.primaryProfile.setRequiresTarget(true);
	}

	@Override
	protected final void onTimer(long deltaMillis) {
		this.moveCooldown -= deltaMillis;
		if (this.moveCooldown <= 0) {
			updateTarget(false);
			if (chaseTarget != null && this.moveTarget != null) {
				this.moveCooldown += 200;
				float distance = AiDispatcher.distance(owner, chaseTarget);
				// This gives the point at distance from the owner along the line to chaseTarget.
				// With the owner at the origin, the target direction (0.6,0,0.8) and a distance of
				// 7, it is (4.2,0,5.6).
				this.moveTarget.set(chaseTarget.getPosition()).sub(owner.getPosition()).nor().scl(distance).add(owner.getPosition());
				// The height is forced to 0 so the point lies on the ground plane.
				moveTarget.y = 0.0f;
			}
		}
	}

	@Override
	protected final boolean checkCastConditions() {

		// Targets are cleared and picked again, so chaseTarget is the current frontmost enemy
		// rather than one from an earlier cast.
		this.clearTargets();

		this.updateTarget(false);

		chaseTarget = target;

		// This return comes before the listener is attached or any action is cleared, so a failed
		// check leaves the owner untouched.
		if (chaseTarget == null) {
			return false;
		}

		// Detached in finishActivation, so the two calls must stay paired.
		owner.attachModelPart(animationListener);

		// The check above ensures updateTarget found a target, so chaseTarget is non-null here.
		float distance = AiDispatcher.distance(this.owner, this.chaseTarget);
		this.moveTarget.set(chaseTarget.getPosition()).sub(owner.getPosition()).nor().scl(distance).add(owner.getPosition());

		// The owner's current and queued actions are dropped before the start, chase and end
		// effects are queued.
		owner.clearActions(false);
		owner.clearQueuedActions(false);

		/* Run a start animation */
		queueEffect(SimulationFactory.createStringFlagEffect(this.owner, "skill2start", 1, false));

		/* Run a moving animation until the duration is over */
		ChaseTargetAction chaseAction = SimulationFactory.createUnitAimEffect(this.owner, moveTarget, getMinRange(), chaseTarget);
		chaseAction.setWalkAnim("skill2loop");
		chaseAction.setMaxRange(2);
		chaseAction.disableOvershoot(false);
		chaseAction.disableApproachCheck(false);

		moveTarget = chaseAction.getTarget();

		queueEffect(chaseAction);

		/* Run an end animation */
		queueEffect(SimulationFactory.createStringFlagEffect(this.owner, "skill2end", 1, false));

		return true;
	}

	@Override
	public final void onTargetsChanged() {

		super.onTargetsChanged();
		// Any target change stops the owner's current actions, including an ongoing chase.
		owner.clearActions(false);
	}

	@Override
	protected final void finishActivation(boolean success) {

		super.finishActivation(success);
		owner.detachModelPart(animationListener);
	}

	protected final void applyCrowdControl() {
		if (chaseTarget != null) {

			if (chainedSkill != null) {
				// Bonus damage and threat set to 100 happen only with a chained skill, because
				// stunTimer is built only in that case.
				CombatHelper.doDamage(owner, stunTimer, chaseTarget);
				chaseTarget.setThreat(100.0f);
			}

			// DETRIMENTAL and SPECIFIED results stun; every other result slows. Both last
			// getPowerCost().
			int buffType = BuffHelper.rollBuffResult(chaseTarget, this);
			switch (buffType) {
				case BuffResult.DETRIMENTAL:
				case BuffResult.SPECIFIED:
					chaseTarget.addBuff(new SimpleStunBuff().setDuration(getPowerCost()), owner);
					break;
				default:
					chaseTarget.addBuff(new Slow().setDuration(getPowerCost()), owner);
					break;
			}
		}
	}
}
