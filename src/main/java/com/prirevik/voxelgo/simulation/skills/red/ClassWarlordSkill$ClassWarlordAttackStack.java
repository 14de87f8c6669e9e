/*
 * One stack of the warlord's buff. It adds X to attack damage, amplifies the attack speed modifier
 * by Y, and gives lifesteal at rate Z. configure fills the stat maps and binds the skill. Each new
 * stack sits alongside the existing ones until the owner holds W stacks; after that a new stack
 * counts as the same buff and replaces an existing one. For example, with W = 3 the first three
 * stacks add up and the fourth replaces one.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.ILifeSteal;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

class ClassWarlordSkill$ClassWarlordAttackStack extends SkillStatus implements ILifeSteal, IStatAdditionBuff, IStatAmplificationBuff, LabeledBuff {
	/**
	 * Each map holds a single key that configure writes, overwriting any earlier value.
	 */
	private ObjectFloatMap<ItemStat> attackDamageMods;
	private ObjectFloatMap<ItemStat> attackSpeedMods;
	
	private ClassWarlordSkill$ClassWarlordAttackStack() {
		this.attackDamageMods = new ObjectFloatMap();
		this.attackSpeedMods = new ObjectFloatMap();
	}
	
	@Override
	public SkillStatus setSkill(SkillInstance skillInstance) {
		// Casting to ClassWarlordSkill throws a ClassCastException for any other skill type.
		return this.configure((ClassWarlordSkill)skillInstance);
	}
	
	public SkillStatus<ClassWarlordSkill> configure(ClassWarlordSkill warlordSkill) {
		this.attackDamageMods.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatX(warlordSkill));
		this.attackSpeedMods.put(ItemStat.ATTACK_SPEED_MODIFIER, SkillStats.getStatY(warlordSkill));
		return super.setSkill(warlordSkill);
	}
	
	@Override
	protected boolean isSameBuff(LabeledBuff labeledBuff, GameEntity target) {
		// This reads this.skill, so configure must have run before the stack is compared.
		return labeledBuff instanceof ClassWarlordSkill$ClassWarlordAttackStack && this.getOwner().countBuffsOfType(ClassWarlordSkill$ClassWarlordAttackStack.class) >= SkillStats.getStatW((ClassWarlordSkill) this.skill);
	}
	
	@Override
	protected int getStackRule(LabeledBuff labeledBuff, GameEntity target) {
		return BuffResult2.REPLACE_EXISTING;
	}
	
	@Override
	public ObjectFloatMap<ItemStat> getAdditiveStats() {
		return this.attackDamageMods;
	}
	
	@Override
	public ObjectFloatMap<ItemStat> getAmplifiedStats() {
		return this.attackSpeedMods;
	}
	
	@Override
	public float getLifeStealRate(GameEntity target) {
		// The rate is the same for every target.
		return SkillStats.getStatZ((ClassWarlordSkill) this.skill);
	}
	
	// lets the ticker create stacks despite the private constructor
	ClassWarlordSkill$ClassWarlordAttackStack(byte unused) {
		this();
	}
}
