/*
 * On cast, each unit on the owner's side loses every ICursed buff and gets a GrannyGardenerHeal,
 * which heals its carrier on each tick through CombatHelper.healFromSource. The heal amount is a
 * fixed value, a percentage of the target's undebuffed max HP. It uses stat Y by default and stat
 * X when rollHitChance succeeds for that target. A fresh SkillBuilder is made per target and
 * shared by reference with that target's buff. The buff replaces any earlier GrannyGardenerHeal
 * and answers true to later ICursed additions.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.ICursed;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class GRANNY_GARDENER_Skill1 extends CastingSkill {
	/**
	 * Overwritten for each target inside the loop, so after a cast it holds only the last target's
	 * builder; each heal buff keeps its own reference.
	 */
	private SkillBuilder builder;

	@Override
	protected final void applyEffect(String animationName) {
		// Every unit on the caster's own side is handled, no target picking; an empty result means
		// only the hand effect plays.
		Array<BattleUnit> allUnits = TargetSelector.findOwnSide(this.owner);

		// Add hand seeds effect
		EventBus.send(EffectFactory.createOffsetConfig(this.owner, ParticleEffect2.GrannyGardener_Skill1_hand_seeds, 1.0f, 1.0f));

		for (BattleUnit curTarget : allUnits) {
			// Remove any curses
			while (curTarget.hasBuffOfType(ICursed.class)) {
				ICursed cursed = curTarget.getBuffOfType(ICursed.class);
				curTarget.removeBuff(cursed);
			}

			// Percent stat scaled to a fraction: a stat Y of 30 gives 0.3.
			float normalDamage = 0.01f * SkillStats.getStatY(this);

			// Rolled once per target, so allies in the same cast can get different amounts.
			if (rollHitChance(curTarget)) {
				normalDamage = 0.01f * SkillStats.getStatX(this);
			} 

			// Damage per tick scales with the target's undebuffed max HP: 0.5 at max HP 4 deals 2 per
			// tick.
			builder = SkillBuilder.fixedDamage(normalDamage * curTarget.getUndebuffedMaxHP());
			builder.addListener(new OnKillHandler());

			GrannyGardenerHeal healDebuff = new GrannyGardenerHeal(this, this.builder, curTarget);
			healDebuff.setOwner(this.owner);
			healDebuff.builder = this.builder;
			healDebuff.setInterval(this.getMaxHits());
			healDebuff.setDuration(this.getPowerCost());
			
			// Because the stack rule below returns REPLACE, recasting swaps out an existing heal
			// on this target instead of adding a second one.
			curTarget.addBuff(healDebuff, this.owner);

			// Add particle effect for the ally
			EventBus.send(EffectFactory.createOffsetConfig(curTarget.getPosition(), ParticleEffect2.GrannyGardener_Skill1_ally_floor, 1.0f, 2.0f));
		}
	}

	@Override
	protected final String getAnimationName() {
		return "skill1";
	}

	static class GrannyGardenerHeal extends SimpleHealOverTime implements IOtherBuffAddAwareBuff {
        private GRANNY_GARDENER_Skill1 skill;
        public SkillBuilder builder;
        private BattleUnit target;

        public GrannyGardenerHeal(GRANNY_GARDENER_Skill1 skill, SkillBuilder builder, BattleUnit target) {
            super();
            this.skill = skill;
            this.builder = builder;
            this.target = target;
        }

        @Override
        protected final void onTick(GameEntity entity) {
			// The carrier is both source and target, and the heal value comes from the fixed
			// amount in the builder.
			CombatHelper.healFromSource(entity, entity, builder, skill);
		}

        @Override
        public final boolean onOtherBuffAdd(GameEntity entity, GameEntity source, LabeledBuff buff) {
			// Only ICursed additions get true here; every other buff gets the parent's answer.
			if (buff instanceof ICursed) {
				return true;
			}

			return super.onOtherBuffAdd(entity, source, buff);
        } 

        @Override
        protected final boolean isSameBuff(LabeledBuff spike, GameEntity source) {
            // Any GrannyGardenerHeal matches, whatever skill instance or source made it.
            return spike instanceof GrannyGardenerHeal;
        }

        @Override
        protected final int getStackRule(LabeledBuff buff, GameEntity source) {
            if (buff instanceof GrannyGardenerHeal) {
                return BuffResult2.REPLACE;
            } 
            return super.getStackRule(buff, source);
        }
    }
}
