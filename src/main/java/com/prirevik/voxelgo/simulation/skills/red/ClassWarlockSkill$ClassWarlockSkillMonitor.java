/*
 * A status on the warlock's owner that triggers a proc when the owner uses skills. Non-channeling
 * skills proc when they complete uninterrupted, and channeling skills proc when they activate. The
 * proc depends on the triggering skill's rarity for the owner. WHITE plays effects, deals
 * self-damage scaled by max HP, adds the basic-attack bonus buff and restarts the cooldown. BLUE
 * plays effects and grants the Y stat as energy. Other rarities do nothing.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.ISkillActivationAwareBuff;
import com.prirevik.voxelgo.game.buff.ISkillCompletionAwareBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ClassWarlockSkill$ClassWarlockSkillMonitor extends SkillStatus<ClassWarlockSkill> implements ISkillActivationAwareBuff, ISkillCompletionAwareBuff, IUpdateAwareBuff, LabeledBuff {
	/**
	 * The proc reads Y through getSkill() and W and Z through the inherited skill field.
	 * ClassWarlockSkill sets both to the same instance.
	 */
	private ClassWarlockSkill warlockSkill;
	
	public ClassWarlockSkill$ClassWarlockSkillMonitor(ClassWarlockSkill skill) {
		this.warlockSkill = skill;
	}
	
	/**
	 * Adds Y times scale as energy; for example, Y = 10 with scale 0.5 gives 5.
	 */
	public void applyScaledDamage(SkillInstance skillInstance, float scale) {
		CombatHelper.tryAddEnergy(this.warlockSkill.owner, this.warlockSkill.owner, SkillStats.getStatY(this.getSkill()) * scale, false, false, false, skillInstance);
	}
	
	/**
	 * Adds the Y stat as energy to the owner, sourced from the owner and tagged with the
	 * triggering skill.
	 */
	public void applyDamage(SkillInstance skillInstance) {
		CombatHelper.tryAddEnergy(this.warlockSkill.owner, this.warlockSkill.owner, SkillStats.getStatY(this.getSkill()), false, false, false, skillInstance);
	}
	
	private void handleRarityProc(SkillInstance skillInstance) {
		// Rarity is looked up from the triggering skill and the owner's unit info.
		ItemRarity rarity = SkillStats.getRarityForSkill(skillInstance.getSkill(), this.warlockSkill.owner.getUnitInfo());
		
		switch(rarity) {
			case RARITY_WHITE:
				EventBus.send(EffectFactory.createOffsetConfig(this.warlockSkill.owner.getPosition(), ParticleEffect2.honor_warlock2_falling, this.warlockSkill.getPowerCost(), 1.0F));
				EventBus.send(EffectFactory.createOffsetConfig(this.warlockSkill.owner.getPosition(), ParticleEffect2.honor_warlock2_ground, this.warlockSkill.getPowerCost(), 1.0F));
				// When the cooldown has run out, the full hit applies. Otherwise the repeat hit is
				// Z times that amount, so Z = 0.5 halves it.
				if (this.warlockSkill.cooldown <= 0L) {
					this.warlockSkill.firstHitDamage.setFixedValue(SkillInstance.percentToFraction(SkillStats.getStatW(this.skill)) * this.warlockSkill.owner.getMaxHP());
					// The owner is both source and target, so this damages the warlock itself.
					CombatHelper.doDamage(this.warlockSkill.owner, this.warlockSkill.owner, this.warlockSkill.firstHitDamage, skillInstance);
				} else {
					this.warlockSkill.repeatHitDamage.setFixedValue(SkillStats.getStatZ(this.skill) * SkillInstance.percentToFraction(SkillStats.getStatW(this.skill)) * this.warlockSkill.owner.getMaxHP());
					CombatHelper.doDamage(this.warlockSkill.owner, this.warlockSkill.owner, this.warlockSkill.repeatHitDamage, skillInstance);
				}
				
				// If the owner already holds this buff, its charges are refilled to three.
				this.warlockSkill.owner.addBuff(new ClassWarlockSkill$WarlockBasicAttackBonusDamage(this.warlockSkill), this.warlockSkill.owner);
				// Until the cooldown is back at zero or below, later WHITE procs use the repeat
				// damage.
				this.warlockSkill.cooldown = this.warlockSkill.getCooldownDuration();
				break;
			// BLUE has no cooldown check and adds no bonus buff.
			case RARITY_BLUE:
				EventBus.send(EffectFactory.createOffsetConfig(this.warlockSkill.owner.getPosition(), ParticleEffect2.honor_warlock_falling, this.warlockSkill.getPowerCost(), 1.0F));
				EventBus.send(EffectFactory.createOffsetConfig(this.warlockSkill.owner.getPosition(), ParticleEffect2.honor_warlock_ground, this.warlockSkill.getPowerCost(), 1.0F));
				this.applyDamage(skillInstance);
		}
		
	}
	
	@Override
	public boolean onSkillCompletion(SkillInstance skillInstance, boolean interrupted) {
		// Both branches return false; the only difference is whether a proc runs.
		if(!(skillInstance instanceof ChannelingSkill)) {
			if(!interrupted) {
				this.handleRarityProc(skillInstance);
			}
			
			return false;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean onSkillActivation(BattleUnit unit, SkillInstance skillInstance) {
		// Channeling skills proc when they start, even if they are interrupted later.
		if(!(skillInstance instanceof ChannelingSkill)) {
			return false;
		} else {
			this.handleRarityProc(skillInstance);
			return false;
		}
	}
}
