/*
 * Buff that PumbaaSkill2 puts on an ally. It counts the holder's pinned hits and grants a fresh
 * PumbaaSkill2$PumbaaShield every SkillStats.getStatY(owner) hits. It also exposes a stat map that
 * holds an attack speed modifier only if the skill had a chained skill when this buff was built.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;

public class PumbaaSkill2$PumbaaShieldRecharger extends BaseStatus implements IOnHitAwareBuff, IStatAmplificationBuff, ITransferrable {
   private PumbaaSkill2 owner;
   /**
    * Filled once in the constructor; later changes to chainedSkill do not alter it.
    */
   private ObjectFloatMap<ItemStat> amplifiedStats = new ObjectFloatMap();
   /**
    * Kept across hits and reset to 0 each time a shield is granted.
    */
   private int hitCount = 0;

   public PumbaaSkill2$PumbaaShieldRecharger(PumbaaSkill2 skill, float attackSpeedBonus) {
      this.owner = skill;
      if (skill.chainedSkill != null) {
         this.amplifiedStats.put(ItemStat.ATTACK_SPEED_MODIFIER, attackSpeedBonus);
      }
   }

   @Override
   public final void onHit(GameEntity holder, GameEntity other, AttackContext context) {
      // Every few qualifying hits grant a fresh shield
      if (holder instanceof BattleUnit && context.isPinned()) {
         this.hitCount++;
         // With getStatY of 3, the first two hits only count. The third resets the counter and
         // adds a shield of getStatX(owner) plus the chained skill's getStatX, read at that
         // moment, for example 200 + 50 = 250.
         if (this.hitCount >= SkillStats.getStatY(this.owner)) {
            this.hitCount = 0;
            holder.addBuff(new PumbaaSkill2$PumbaaShield(BuffSlot.SHIELD)
               .setShieldAmount(SkillStats.getStatX(this.owner) + (this.owner.chainedSkill != null ? SkillStats.getStatX(this.owner.chainedSkill) : 0.0F)), this.owner.getOwnerUnit());
         }
      }
   }

   @Override
   public final ObjectFloatMap<ItemStat> getAmplifiedStats() {
      return this.amplifiedStats;
   }

   @Override
   public final void onTransfer(BuffTarget target) {
   }
}
