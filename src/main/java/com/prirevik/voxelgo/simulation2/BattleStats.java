package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.objects.UnitData;

/** Keeps track of in-battle stats for each unit */
public class BattleStats {
	/**
	 * Each map is keyed by unit; a unit with no entry has recorded nothing in that category during
	 * the battle.
	 */
	public ObjectFloatMap<UnitData> damageDealt = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> damageTaken = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> healingDone = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> healingReceived = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> shieldAbsorbed = new ObjectFloatMap<UnitData>();
	/**
	 * Counts are kept as floats so that every category can share the same map type.
	 */
	public ObjectFloatMap<UnitData> killCount = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> deathCount = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> assistCount = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> manaSpent = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> manaGained = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> critDamage = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> dodgeCount = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> blockCount = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> energyGained = new ObjectFloatMap<UnitData>();
	/**
	 * One round's totals by side, keyed by unit (a summon's share is credited to its summoner):
	 * skill damage dealt and taken, healing given (strike), and aspect scale gains and losses given
	 * and received. The attacker side is the player's, the defender side the enemy's.
	 */
	public ObjectFloatMap<UnitData> attackerSkillDealt = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> defenderSkillDealt = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> attackerSkillTaken = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> defenderSkillTaken = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> attackerStrikeDealt = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> defenderStrikeDealt = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> attackerScaleGainGiven = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> defenderScaleGainGiven = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> attackerScaleLossGiven = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> defenderScaleLossGiven = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> attackerScaleGainReceived = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> defenderScaleGainReceived = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> attackerScaleLossReceived = new ObjectFloatMap<UnitData>();
	public ObjectFloatMap<UnitData> defenderScaleLossReceived = new ObjectFloatMap<UnitData>();
}
