/*
 * Casting skill that gathers targets from its primary profile and sorts them by threatOrder. It
 * then schedules up to three strikes from the end of that order, each a tween callback that fires
 * a projectile at one target. refreshChained adds a StunBarrageListener to the damage source, so a
 * hit from any strike stuns.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class StunBarrageSkill1 extends CastingSkill {
	private HitListener stunListener;
	
	@Override
	protected String getAnimationName() {
		return "skill1";
	}

	private int maxTargets = 3;

	@Override
	protected void clearPrimaryTargeting() {
		super.clearPrimaryTargeting();
		this.primaryProfile.setPicker(TargeterFactory.farthestTargeter);
	}

	@Override
	public void refreshChained() {
		super.refreshChained();
		this.stunListener = new StunBarrageListener(this);
		this.damageSource.addListener(this.stunListener);
	}

	@Override
	protected void applyEffect(String cue) {
		this.targets.clear();
		TargetSelector.collectFromQuery(this.owner, this.targets, this.getPrimaryProfile());
		this.targets.sort(this.threatOrder);
		for (int index = 0; index < 3; index++) {
			if (index >= this.targets.size) {
				break;
			}
			// Targets are taken from the last element backward, and each strike is delayed 0.2 per
			// index. Example: five sorted targets give strikes at elements 4, 3 and 2, delayed 0,
			// 0.2 and 0.4.
			BattleUnit target = this.targets.get((this.targets.size - 1) - index);
			aurelienribon.tweenengine.Timeline action = aurelienribon.tweenengine.Timeline.createParallel();
					action.push(aurelienribon.tweenengine.Tween.call(new CatapultDwarfHitListener(this, target))).delay(index * 0.2f);
		    this.applyEffect(SimulationFactory.createTimedEvent(this.owner, action).disableRemoveOnFinish(false));
		}
	}
}
