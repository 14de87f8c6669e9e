/*
 * Lists the tags a skill can carry, from NONE to EXECUTE. Ordinals follow declaration order, so
 * inserting a constant shifts every later ordinal.
 */
package com.prirevik.voxelgo.network.messages;

public enum SkillTag {
	
	NONE, 
	
	CHANNEL,
	
	THREAT,
	
	PIERCING,
	
	KNOCKBACK,
	
	SLEEP, IMMOBILIZE, BLIND, SLOW, STUN, 
	
	AVENGER,
	
	HEAL_OVER_TIME, 
	
	RAGE,
	
	BLEED,
	
	HASTE,
	
	CURSE,
	
	BLESS,
	
	CRIT,
	
	SPLASH,
	
	POSSESSION,
	
	SILENCE,
	
	TEMP_DISABLED,
	
	DISABLED_SKILL,

	CHARM,
	EXECUTE

	;
	
	static {
		SkillTag[] values = SkillTag.values();
	}

}
