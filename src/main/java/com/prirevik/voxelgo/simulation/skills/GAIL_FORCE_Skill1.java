/*
 * Casting skill that disables one target: each cast gives it a new tornado damage-over-time plus
 * blind, silence, stun and energy-block buffs, all lasting getPowerCost with intensity equal to
 * the active level. refreshChained must run before a cast because it builds the tornado's damage
 * source. With a chained skill, refreshChained fixes that damage at the chained skill's stat X and
 * gives each own-side unit one IceBergSlowImmune buff. Targets must be in bounds and lack an
 * IBlessed buff, ordered by primaryOrdering.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;

public class GAIL_FORCE_Skill1 extends CastingSkill {
	private SkillBuilder tornadoBuilder;

	@Override
	protected void applyEffect(String visualEffect) {
		GAIL_FORCE_Skill1$GailForceSkill1Tornado tornado = new GAIL_FORCE_Skill1$GailForceSkill1Tornado(this);
		tornado.setDuration(this.getPowerCost());
		tornado.setIntensity((float) this.getActiveLevel());
		tornado.setInterval(this.getMaxHits());
		tornado.setDamageSource(tornadoBuilder);
		target.addBuff(tornado, owner);
		target.addBuff(new BlindBuff().setDuration(this.getPowerCost()).setIntensity((float) this.getActiveLevel()), owner);
		target.addBuff(new SilenceDebuff().setDuration(this.getPowerCost()).setIntensity((float) this.getActiveLevel()), owner);
		target.addBuff(new SimpleStunBuff().setDuration(this.getPowerCost()).setIntensity((float) this.getActiveLevel()), owner);
		target.addBuff(new EnergyBlockedBuff().setDuration(this.getPowerCost()).setIntensity((float) this.getActiveLevel()), owner);
	}

	@Override
	public void refreshChained() {
		super.refreshChained();
		tornadoBuilder = SkillBuilder.create(this, DamageType.PRIMARY);
		if (this.chainedSkill != null) {
			tornadoBuilder.fixedDamage(SkillStats.getStatX(this.chainedSkill));
			Array<BattleUnit> enemies = TargetSelector.findOwnSide(this.owner);
			for (BattleUnit unit : enemies) {
			    SimpleDurationBuff iceBergSlowBuff = new IceBergSkill2$IceBergSlowImmune().setDuration(-1L);
			    // The check keeps repeated refreshes from adding a second immunity; a buff object
			    // is still created for units that already have one.
			    if (!unit.hasBuffOfType(IceBergSkill2$IceBergSlowImmune.class)) {
			        unit.addBuff(iceBergSlowBuff, owner);
			    }
			}
		}
		
	}
	@Override
	public void clearPrimaryTargeting() {
		super.clearPrimaryTargeting();
		this.primaryProfile.addFilter(TargetSelector.inBounds);
		this.primaryProfile.addFilter(BuffTargetFilter.lacksBuff(IBlessed.class).setInUse(false));
		this.primaryProfile.setPicker(TargetOrders.primaryOrdering);
	}

	@Override
	protected String getAnimationName() {
		
		return "skill1";
	}
}
