/*
 * Gives the caster a shield sized from its missing HP, and refuses to activate at full health. The
 * shield is stat X percent of the missing HP when BuffHelper.rollUnitBuffResult returns anything
 * but NONE, and stat Y percent otherwise. When the shield's timer runs out, it heals the owner by
 * getShieldAmount2 and removes itself.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class AUTOMA_TOM_Skill1 extends CastingSkill {

	@Override
	public final void refreshChained() {
	
		super.refreshChained();
	}

	@Override
	public final boolean tryActivate(boolean playerForced) {
	
		// At or above max HP, activation is refused before canCast is even consulted.
		if(owner.getHealth() >= owner.getMaxHP()) {
			return false;
		}else {
			return this.canCast(playerForced, true, false);
		}
		
	}

	@Override
	protected final void applyEffect(String targetTag) {
		// Health is checked again when the effect applies, so a unit that reached full HP after
		// activating gets no shield.
		if(owner.getMaxHP() <= owner.getHealth()) {
			return;
		}
		AutomatomShieldBuff s = new AutomatomShieldBuff(BuffSlot.SHIELD);
		// For example, max HP 1000 and health 600 give 400 missing HP; with stat X at 50, the
		// shield is 200.
		float hpErosion = owner.getMaxHP() - owner.getHealth();
		if(BuffHelper.rollUnitBuffResult(owner, this) != BuffResult.NONE) {
			s.setShieldAmount(SkillStats.getStatX(this) * 0.01f * hpErosion);
		}else {
			s.setShieldAmount(SkillStats.getStatY(this) * 0.01f * hpErosion);
		}
		s.setDuration(this.getPowerCost());
		// Despite its name, this call stores the caster and a builder, and onUpdate needs that
		// caster when the shield expires.
		s.getShieldStrength(this);
		
        owner.addBuff(s, owner);
	}

	@Override
	protected final String getAnimationName() {
		return "skill1";
	}
	
	public class AutomatomShieldBuff extends SimpleShieldBuff{
		private SkillInstance caster;
		private SkillBuilder shieldEffect;
		public AutomatomShieldBuff(int slot) {
			super(slot);
		}

		public final AutomatomShieldBuff getShieldStrength(SkillInstance source){
			this.caster = source;
			shieldEffect = SkillBuilder.create(source, DamageType.PRIMARY);
			return this;
		}
		@Override
		public final void onUpdate(GameEntity entity, long dt){
			// Once remainingMillis reaches zero, a fresh builder carrying getShieldAmount2 heals
			// the owner, and only then is the buff removed.
			if(durationMillis != -1 || expired){	
				remainingMillis -= dt;
				if(remainingMillis <= 0){
					remainingMillis = 0;
					shieldEffect = SkillBuilder.create(caster, DamageType.PRIMARY);
					shieldEffect.setDamage(this.getShieldAmount2());
					CombatHelper.healFromSource(AUTOMA_TOM_Skill1.this.owner, AUTOMA_TOM_Skill1.this.owner, shieldEffect, caster);
					entity.removeBuff(this);
				}		
			}
		}
		@Override
		protected final boolean isSameBuff(LabeledBuff buff, GameEntity source)
		{
			// Any AutomatomShieldBuff is treated as the same buff, whatever its source.
			return buff instanceof AutomatomShieldBuff;	
		}
	}

}
