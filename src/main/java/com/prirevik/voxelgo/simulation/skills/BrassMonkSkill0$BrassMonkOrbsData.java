/*
 * Tracks how many orbs are charged, from 0 up to maxOrbs of 5. It turns that count into crit and
 * attack-speed additions scaled by stats of the owner's BRASS_MONK_2 skill. chargeOrb and
 * dischargeOrb each move the count by one, add a short effect buff, add or remove a looping orb
 * VFX buff, and then refresh stats. scheduleOrbs queues a tween timeline of orb listener callbacks
 * as a timed event on the owner. The owning BrassMonkSkill0 creates one instance, and the VFX
 * buffs read its orbLocations.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BrassMonkSkill0$BrassMonkOrbsData extends StatAdditionBuff implements IUnclearableBuff, LabeledBuff {
	/**
	 * Both stat keys start at zero and stats are recalculated at once, so the additions exist
	 * before any orb is charged. secondarySkill is looked up only here; when it is null, the
	 * bonuses stay zero.
	 */
	public BrassMonkSkill0$BrassMonkOrbsData(BrassMonkSkill0 skill) {
		this.chargedOrbs = 0;
		this.maxOrbs = 5;
		this.chargeTarget = 0;
		// The array order fixes the slot order: charged orb n uses orbLocations[n-1].
		this.orbLocations = new HitLocation[]{HitLocation.BRASS_MONK_ORB_1, HitLocation.BRASS_MONK_ORB_2, HitLocation.BRASS_MONK_ORB_3, HitLocation.BRASS_MONK_ORB_4, HitLocation.BRASS_MONK_ORB_5};
		this.skill = skill;
		this.statBonuses = new ObjectFloatMap<>();
		this.orbModel = skill.getOwnerUnit().getModel().getModelInstance();
		this.secondarySkill = skill.getOwnerUnit().findSkill(AbilityType.BRASS_MONK_2);
		this.statBonuses.put(ItemStat.CRIT, 0.0F);
		this.statBonuses.put(ItemStat.ATTACK_SPEED_MODIFIER, 0.0F);
		this.setStatAdditions(this.statBonuses);
		this.skill.getOwnerUnit().recalculateStats();
		this.orbListener = new BrassMonkOrbHitListener(this);
	}

	/**
	 * With count 3 and t 0.2 the sequence is call(0), pause 0.2, call(1), pause 0.2, call(2), so
	 * there is no pause before the first call. A count of 0 still queues an empty timeline.
	 */
	public final void scheduleOrbs(int count, float t, SkillBuilder builder, AttackVariant variant, BattleUnit battleUnit) {
		Timeline builder2 = Timeline.createSequence();

		for (int index = 0; index < count; ++index) {
			if (index > 0) {
				builder2.pushPause(t);
			}

			builder2.push(Tween.call(new BrassMonkOrbListener(this, index, variant, battleUnit, builder)));
		}

		this.skill.getOwnerUnit().addQueuedAction(SimulationFactory.createTimedEvent(this.skill.getOwnerUnit(), builder2));
	}

	private float critBonus() {
		// The bonus grows linearly with the charge, so stat Y of 4 with 3 charged orbs gives a
		// crit addition of 12.
		return secondarySkill != null ? SkillStats.getStatY(secondarySkill) * this.chargedOrbs : 0.0F;
	}

	private float attackSpeedBonus() {
		return secondarySkill != null ? SkillStats.getStatZ(secondarySkill) * this.chargedOrbs : 0.0F;
	}

	/**
	 * Returns false and changes nothing once maxOrbs are charged.
	 */
	public final boolean chargeOrb() {
		if (this.chargedOrbs < this.maxOrbs) {
			// The slot is read before the increment, so going from 2 to 3 orbs uses
			// orbLocations[2], while both VFX buffs receive the new one-based count 3.
			HitLocation orb = orbLocations[this.chargedOrbs];
			++this.chargedOrbs;
			skill.getOwnerUnit().addBuff(new BrassMonkSkill0$BrassMonkOrbChargeVFX(this.chargedOrbs, ParticleEffect2.OrbMage_orb_charge, skill).setDuration(1L), skill.getOwnerUnit());
			skill.getOwnerUnit().addBuff(new BrassMonkSkill0$BrassMonkOrbVFX(ParticleEffect2.OrbMage_orb_redglow_loop, orb, this.chargedOrbs, skill), skill.getOwnerUnit());
			// Without the secondary skill, both bonuses would be zero anyway, so the stat refresh
			// is skipped.
			if (secondarySkill != null) {
				this.applyStats();
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Five calls match maxOrbs. Calls made after the count reaches zero return false and do
	 * nothing.
	 */
	public final void dischargeAll() {
		for (int i = 0; i < 5; ++i) {
			this.dischargeOrb();
		}

	}

	/**
	 * The discharge effect plays at the current highest orb before the count drops. With 3 orbs it
	 * targets orbLocations[2], then the count becomes 2.
	 */
	public final boolean dischargeOrb() {
		if (this.chargedOrbs > 0) {
			skill.getOwnerUnit().addBuff(new BrassMonkSkill0$BrassMonkOrbChargeVFX(this.chargedOrbs, ParticleEffect2.OrbMage_orb_discharge, skill).setDuration(1L), skill.getOwnerUnit());
			--this.chargedOrbs;
			// This removes whichever orb VFX buff the owner lists first, rather than looking up
			// one by orb index.
			if (skill.getOwnerUnit().getBuffsOfType(BrassMonkSkill0$BrassMonkOrbVFX.class).size > 0) {
				skill.getOwnerUnit().removeBuff((LabeledBuff)skill.getOwnerUnit().getBuffsOfType(BrassMonkSkill0$BrassMonkOrbVFX.class).get(0));
			}

			// Runs even without the secondary skill; in that case both additions are written as
			// zero.
			skill.getOrbsData().applyStats();
			return true;
		} else {
			return false;
		}
	}

	public final int getChargedOrbs() {
		return chargedOrbs;
	}

	/**
	 * Overwrites both keys in the shared map and then recalculates the owner's stats. With zero
	 * orbs, both additions become 0.
	 */
	private void applyStats() {
		this.statBonuses.put(ItemStat.CRIT, this.critBonus());
		this.statBonuses.put(ItemStat.ATTACK_SPEED_MODIFIER, this.attackSpeedBonus());
		this.setStatAdditions(this.statBonuses);
		skill.getOwnerUnit().recalculateStats();
	}

	// Records the requested orb count and charges that many orbs.
	static void chargeOrbs(BrassMonkSkill0$BrassMonkOrbsData data, int count) {
		// The charge adds to orbs already charged. chargeTarget keeps the full request even when
		// fewer fit; for example, a count of 7 on an empty set charges 5 and stores 7.
		data.chargeTarget = count;
		for (int index = 0; index < count; ++index) {
			data.chargeOrb();
		}
	}

	@Override
	public final String getLabel() {
		return "BrassMonkOrbData";
	}

	@Override
	public final boolean isVisible() {
		return false;
	}

	/**
	 * Stays within 0..maxOrbs, because chargeOrb and dischargeOrb check the bounds before changing
	 * it.
	 */
	protected int chargedOrbs;
	private int maxOrbs;
	/**
	 * The last count passed to chargeOrbs.
	 */
	int chargeTarget;
	protected HitLocation[] orbLocations;
	protected BrassMonkSkill0 skill;
	private ObjectFloatMap<ItemStat> statBonuses;
	protected ModelInstance orbModel;
	private SkillInstance secondarySkill;
	BrassMonkOrbHitListener orbListener;
}
