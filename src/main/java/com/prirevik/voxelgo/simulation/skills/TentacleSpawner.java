/*
 * Builds and places a tentacle unit for the siren skill. spawn() creates unit data copying the
 * source unit's rarity, level and stars, and makes an elite unit on the source's owner and team at
 * (posX, 0, posZ). It marks the unit with alive, doom and immovable buffs and configures its gaze
 * skill from buffSkill. It then adds the unit to the owner and records it as the skill's doom
 * target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.ImmovableBuff;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;

public final class TentacleSpawner {

	private BattleUnit sourceUnit;
	private TentacleSirenSkill1 owner;
	private TentacleSirenSkill1 buffSkill;
	private UnitType spawnMessage;
	private float posX;
	private float posZ;
	private float scale;

	public TentacleSpawner(TentacleSirenSkill1 skill, BattleUnit source, UnitType message, TentacleSirenSkill1 buffSkill, float x, float z, float scale) {
		this.owner = skill;
		this.sourceUnit = source;
		this.spawnMessage = message;
		this.posX = x;
		this.posZ = z;
		this.scale = scale;
		this.buffSkill = buffSkill;
	}

	public final void spawn() {
		UnitData unitInfo = new UnitData();
		unitInfo.setUnitType(this.spawnMessage);
		unitInfo.setBoosted(false);
		unitInfo.setRarity(this.sourceUnit.getUnitInfo().getRarity());
		unitInfo.setLevel(this.sourceUnit.getUnitInfo().getLevel());
		unitInfo.setStars(this.sourceUnit.getUnitInfo().getStars());
		// Skill levels are applied to the data before it is attached to the unit.
		HeroProgression.applySkillLevels(unitInfo, false);
		BattleUnit ownerUnit = new BattleUnit(this.sourceUnit.getOwner());
		ownerUnit.setUnitInfo(unitInfo, ScalingType.COMBAT);
		ownerUnit.setElite(true);

		// The health and base max HP overrides apply only when scale is positive. Zero or a negative
		// scale keeps the unit's base stats.
		if (scale > 0) {
			ownerUnit.setHealthOverride(scale);
			ownerUnit.setBaseMaxHPOverride(scale);
		}

		// changeHealth is called with getMaxHP() after the overrides, so any override is already
		// in place when it is read.
		ownerUnit.changeHealth(ownerUnit.getMaxHP());
		ownerUnit.setEnergy(0);
		ownerUnit.setThreat(0);
		ownerUnit.setTeam(this.sourceUnit.getTeam());
		ownerUnit.getPosition().set(this.posX, 0, this.posZ);
		// Facing is 90 degrees around Y for an inactive unit and 270 otherwise; the unit is
		// activated further down.
		ownerUnit.getRotation().set(Vector3.Y, ownerUnit.isInactive() ? 90 : 270);
		BattleUnitHelper.clearUnitEffects(ownerUnit, false);
		EventBus.send(EffectFactory.createTimingState(ownerUnit, ParticleEffect2.Tentacle_entrance_dirt_fly, -1, true, false, 1.0F));
		EventBus.send(EffectFactory.createTimingState(ownerUnit, ParticleEffect2.Tentacle_skill1_emerge_ring, -1, true, false, 1.0F));
		ownerUnit.addBuff(new TentacleSirenSkill1$TentacleIsAliveBuff(this.buffSkill), this.sourceUnit);
		ownerUnit.addBuff(new TentacleSirenSkill1$DoomStatus(), this.sourceUnit);
		ownerUnit.addBuff(new ImmovableBuff(), this.sourceUnit);
		// The cast requires the spawned type's SPECIAL_TENTACLE_1 skill to be a TentacleGazeSkill.
		// Another type throws ClassCastException, and null fails on the next line.
		TentacleGazeSkill tentacleGazeSkill = (TentacleGazeSkill) ownerUnit.findSkill(AbilityType.SPECIAL_TENTACLE_1);
		tentacleGazeSkill.applyWithLevel(this.buffSkill, DamageType.PRIMARY);
		// The epic buff is applied only when the siren skill has a chained skill, using that
		// skill's stat X.
		if (this.owner.chainedSkill != null) {
			tentacleGazeSkill.applyEpicBuff(SkillStats.getStatX(this.owner.chainedSkill));
		}
		ownerUnit.setActive(true);
		// The unit is added to the owner before doomTarget is set and refreshTargetBuffs runs, so
		// the refresh sees the new unit as the doom target.
		this.sourceUnit.getOwner().addUnit(ownerUnit);
		this.owner.doomTarget = ownerUnit;
		this.owner.refreshTargetBuffs();
	}
}
