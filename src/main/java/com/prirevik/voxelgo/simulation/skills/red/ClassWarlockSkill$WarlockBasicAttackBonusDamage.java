/*
 * A damage-dealt modifier that the warlock's WHITE proc puts on its owner. Each pinned attack made
 * while charges remain adds the warlock's X stat as flat damage and uses one charge. There are
 * three charges, and adding another copy refills them instead of stacking.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ClassWarlockSkill$WarlockBasicAttackBonusDamage extends SimpleDurationBuff implements IModifyDamageDealtStage2 {
	
	private ClassWarlockSkill skill;
	/**
	 * Starts at 3 and counts down only on pinned attacks.
	 */
	private int procsLeft;
	
	protected ClassWarlockSkill$WarlockBasicAttackBonusDamage(ClassWarlockSkill skill) {
		this.procsLeft = 3;
		this.skill = skill;
	}
	
	@Override
	public String getLabel() {
		return "Warlock Bonus Attack Damage: " + this.procsLeft + " procs left";
	}
	
	@Override
	protected boolean isSameBuff(LabeledBuff labeledBuff, GameEntity target) {
		return labeledBuff instanceof ClassWarlockSkill$WarlockBasicAttackBonusDamage;
	}
	
	@Override
	protected int getStackRule(LabeledBuff labeledBuff, GameEntity target) {
		if(labeledBuff instanceof ClassWarlockSkill$WarlockBasicAttackBonusDamage) {
			// A second copy is not added; instead, the existing one is refilled to three charges.
			this.procsLeft = 3;
			return BuffResult2.KEEP_EXISTING;
		} else {
			return super.getStackRule(labeledBuff, target);
		}
	}
	
	@Override
	public boolean onOtherBuffAdd(GameEntity entity, GameEntity source, LabeledBuff labeledBuff) {
		// Refills the charges here too when another copy is added.
		if(labeledBuff instanceof ClassWarlockSkill$WarlockBasicAttackBonusDamage) {
			this.procsLeft = 3;
		}
		
		return super.onOtherBuffAdd(entity, source, labeledBuff);
	}
	
	@Override
	public float modifyDamage(GameEntity owner, GameEntity enemy, float originalDamage, AttackContext attackContext, SkillInstance skillInstance) {
		// For example, with X = 50 and three charges, three pinned hits of 100 each deal 150.
		if(this.procsLeft > 0 && attackContext.isPinned()) {
			--this.procsLeft;
			return originalDamage + SkillStats.getStatX(this.skill);
		} else if(this.procsLeft > 0) {
			// Unpinned attacks pass through unchanged and keep the charges.
			return originalDamage;
		} else {
			// The buff is removed only on the first damage event after the charges reach zero, and
			// that event gets no bonus.
			owner.removeBuff(this);
			return originalDamage;
		}
	}
}
