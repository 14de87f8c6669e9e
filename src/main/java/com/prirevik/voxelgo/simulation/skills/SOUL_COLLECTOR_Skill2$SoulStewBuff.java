/*
 * A stacked status that raises its owner's attack speed by the skill's Y stat taken as a fraction,
 * and counts down as the owner deals damage. Each pinned outgoing attack uses up one stack, and
 * the buff removes itself at zero. Every outgoing attack, pinned or not, also heals the dealer by
 * the chained skill's X stat when a skill is chained.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SOUL_COLLECTOR_Skill2$SoulStewBuff extends BaseStatus implements IPreDealingDamageAwareBuff, IStatAdditionBuff {
   /**
    * Public so that the death watcher can add stacks in place.
    */
   public int stacks;
   private GameEntity owner;
   private ObjectFloatMap<ItemStat> statModifiers = new ObjectFloatMap<>();
   private SOUL_COLLECTOR_Skill2 skill;


   public SOUL_COLLECTOR_Skill2$SoulStewBuff(SOUL_COLLECTOR_Skill2 skill, BattleUnit owner, int stacks) {
      super();
      this.skill = skill;
      this.owner = owner;
      this.stacks = stacks;
      // The map is filled once here, so a later change to Y does not reach it.
      this.statModifiers.put(ItemStat.ATTACK_SPEED_MODIFIER, SkillInstance.percentToFraction(SkillStats.getStatY(skill)));
      skill.owner.recalculateStats();
   }

   @Override
   public final void onPreDealingDamage(GameEntity source, GameEntity target, AttackContext attack, SkillInstance sourceSkill) {
      if(attack.isPinned() && source.hasBuffOfType(SOUL_COLLECTOR_Skill2$SoulStewBuff.class)) {
         // For example, 3 stacks last through three pinned attacks; the third brings stacks to 0
         // and removes the buff.
         --this.stacks;
         if(this.stacks <= 0) {
            source.removeBuff(this);
         }
      }

      // Healing does not depend on the stack branch, so it also runs for unpinned attacks and for
      // the attack that removes the buff.
      if(this.skill.chainedSkill != null) {
         CombatHelper.healFromSource(source, source, SkillBuilder.fixedDamage(SkillStats.getStatX(this.skill.chainedSkill)), this.skill.chainedSkill);
      }

   }

   @Override
   public final ObjectFloatMap<ItemStat> getAdditiveStats() {
      return this.statModifiers;
   }

   @Override
   public final String getLabel() {
      return "Soul Collector Death Boost";
   }
}
