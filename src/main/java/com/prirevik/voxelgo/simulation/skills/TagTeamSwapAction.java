/*
 * Carries out one tag-team swap in a single update. The unit stored as target keeps the skill's
 * stasis buff, while the outgoing unit is removed from its owner with an event. The outgoing unit
 * then takes the target's health, max HP, energy, threat, rarity and transferable buffs, and is
 * reactivated, moved and ordered toward the incoming unit. setUnits must run first: its arguments
 * go to target, outgoingUnit and incomingUnit in that order.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.buff.UninteruptableStatus;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.ExpiringEffect;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;

public final class TagTeamSwapAction extends SimulationTask<BattleUnit> {

	private TagTeamSkill skill;
	private BattleUnit outgoingUnit;
	private BattleUnit incomingUnit;

	public TagTeamSwapAction(TagTeamSkill skill) {
		this.skill = skill;
	}

	public final TagTeamSwapAction setUnits(BattleUnit incoming, BattleUnit player, BattleUnit ai) {
		this.target = incoming;
		this.outgoingUnit = player;
		this.incomingUnit = ai;
		return this;
	}

	@Override
	protected final void clearState() {
	}

	@Override
	public final void update(long tick) {
		BattleUnit playerUnit = this.outgoingUnit;
		BattleUnit aiUnit = (BattleUnit) this.target;
		playerUnit.setActive(false);
		// The target's skill is read before anything changes, so its auto-cast flag can be copied
		// later.
		SkillInstance aiSkill = aiUnit.findFirstSkillOfType();
		aiUnit.getOwner().removeUnitWithEvent(playerUnit);
		aiUnit.addBuff(this.skill.stasis, aiUnit);

		// Freeze both units for the duration of the tag plus however long it takes to cast alt skill
		aiUnit.addBuff(
				new UninteruptableStatus().setDuration(this.skill.getBuffDuration() + 1000L + SkillStats.getCastTime(UnitStats.getAltSkill(playerUnit.getUnitType()))), aiUnit);
		// Example: with a buff duration of 3000 and an alt-skill cast time of 500, each unit gets
		// 3000 + 1000 + 500 = 4500. Both durations use the outgoing unit's alt skill.
		playerUnit.addBuff(new UninteruptableStatus().setDuration(this.skill.getBuffDuration() + 1000L + SkillStats.getCastTime(UnitStats.getAltSkill(playerUnit.getUnitType()))),
				playerUnit);

		// A held inspiration buff moves to the outgoing unit. Its skill's inspiredTarget is
		// repointed, and the same buff object is added with its original source.
		if (aiUnit.hasBuffOfType(LOUD_LARRY_Skill1$InspirationHolderBuff.class)) {
			LOUD_LARRY_Skill1$InspirationHolderBuff holderBuff = aiUnit.getBuffOfType(LOUD_LARRY_Skill1$InspirationHolderBuff.class);
			holderBuff.skill.inspiredTarget = this.outgoingUnit;
			this.outgoingUnit.addBuff(holderBuff, holderBuff.getSource());
		}

		aiUnit.removeBuffsOfType(Slow.class);
		// The outgoing unit loses the stasis and its slows, and gets SlowImmune for 1000 with the
		// skill's owner as source.
		playerUnit.removeBuff(this.skill.stasis);
		playerUnit.addBuff(new TagTeamSkill.SlowImmune().setDuration(1000L), this.skill.owner);
		playerUnit.removeBuffsOfType(Slow.class);
		playerUnit.changeHealth(aiUnit.getHealth());
		playerUnit.setHealthOverride(aiUnit.getMaxHP());
		playerUnit.setEnergy(aiUnit.getEnergy());
		playerUnit.setThreat(aiUnit.getThreat());
		playerUnit.setEnergy(aiUnit.getEnergy());
		playerUnit.getRotation().set(Vector3.Y, (playerUnit.isInactive() ? 90 : 270));
		playerUnit.getUnitInfo().setRarity(aiUnit.getUnitInfo().getRarity());
		// Only buffs reporting isTransferable are handed over, and each must implement
		// ITransferrable or the cast fails. onTransfer runs before the buff is added, and the
		// pooled array is freed afterwards.
		Array<BaseStatus> aiUnitBuffs = aiUnit.getBuffsOfType(BaseStatus.class);

		for (int i = 0; i < aiUnitBuffs.size; ++i) {
			BaseStatus buff = aiUnitBuffs.get(i);
			if (buff.isTransferable()) {
				ITransferrable transferrable = (ITransferrable) buff;
				transferrable.onTransfer(playerUnit);
				playerUnit.addBuff(buff, buff.getSource());
			}
		}

		GdxPools.freeArray(aiUnitBuffs);
		BattleUnitHelper.clearUnitEffects(playerUnit, false);
		playerUnit.setScaleUniform(0);
		playerUnit.setActive(true);
		CombatHelper.stopCastingFreeze(aiUnit);
		CombatHelper.stopCastingFreeze(playerUnit);
		Vector3 launch = null;
		// The launch position comes from the outgoing unit's first skill only if it implements
		// SkillTargetingCallbacks. A returned pooled vector is freed after use; null leaves the
		// position as it is.
		SkillInstance skillInAiUnit = playerUnit.findFirstSkillOfType();
		if (skillInAiUnit instanceof SkillTargetingCallbacks) {
			launch = ((SkillTargetingCallbacks) skillInAiUnit).getLaunchPosition(playerUnit, this.incomingUnit);
		}

		if (launch != null) {
			playerUnit.setPosition(launch);
			GdxPools.freeVector3(launch);
		}

		// The auto-cast setting is carried over only when both units have a skill of this type.
		if (aiSkill != null && skillInAiUnit != null) {
			skillInAiUnit.setAlwaysCastable(aiSkill.isAutoCastAllowed());
		}

		EventBus.send(EffectFactory.createLabelIndexState(playerUnit, "tagout", 0));
		playerUnit.setThreat(playerUnit.getThreat());
		float speed = playerUnit.getUnitInfo().getSpeedMultiplier();
		playerUnit.setScaleUniform(0);
		// The speed multiplier is read before preparation and passed to the scaled stasis visual.
		TagTeamSkill.prepareTaggedUnit(playerUnit, this.incomingUnit);
		playerUnit.setAlwaysActive(true);
		AiDispatcher.moveTowards(playerUnit, this.incomingUnit);
		TagTeamSkill.applyStasisVisualScaled(playerUnit, speed);
		// When the outgoing unit's skill is itself a TagTeamSkill, an idle timed effect of 900001
		// is stored on that skill and queued on the unit.
		if (skillInAiUnit instanceof TagTeamSkill) {
			TagTeamSkill tagTeamSkill = (TagTeamSkill) skillInAiUnit;
			ExpiringEffect stasisEffect = SimulationFactory.createIdleTimedEffect(playerUnit, 900001L);
			tagTeamSkill.stasisEffect = stasisEffect;
			playerUnit.addAction(tagTeamSkill.stasisEffect);
		}

		playerUnit.addAction(SimulationFactory.createUnitEffect(playerUnit));
		TagTeamSkill.playPortalEffect(playerUnit);
		finish(tick);
	}
}
