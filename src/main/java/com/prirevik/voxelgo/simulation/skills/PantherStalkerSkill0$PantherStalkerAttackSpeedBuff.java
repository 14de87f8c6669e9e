/*
 * Attack speed buff that is told when other buffs are added to its holder. It answers true only
 * when the new buff is another instance of this class.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.AttackSpeedBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

class PantherStalkerSkill0$PantherStalkerAttackSpeedBuff extends AttackSpeedBuff implements IOtherBuffAddAwareBuff {
	
	private PantherStalkerSkill0 skill;
	
	private PantherStalkerSkill0$PantherStalkerAttackSpeedBuff(PantherStalkerSkill0 skill) {
		this.skill = skill;
	}

	/**
	 * The only constructor visible outside the class; it passes just the skill on to the private
	 * one.
	 */
	PantherStalkerSkill0$PantherStalkerAttackSpeedBuff(PantherStalkerSkill0 skill, byte marker) {
		this(skill);
	}

	@Override
	public final boolean onOtherBuffAdd(GameEntity buffedUnit, GameEntity source, LabeledBuff newBuff) {
		if(newBuff instanceof PantherStalkerSkill0$PantherStalkerAttackSpeedBuff) {
			return true;
		}
		return false;
	}
	
}
