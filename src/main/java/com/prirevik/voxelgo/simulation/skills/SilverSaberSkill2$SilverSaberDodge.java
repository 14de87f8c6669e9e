/*
 * Bless buff from SilverSaberSkill2 that cancels incoming stackable attacks and shows dodge text,
 * as long as the holder has no broken-defenses debuff. When it is removed, it gives the skill
 * owner a SilverSaberLethalStrike buff tied to the same skill. It reports itself as not removable,
 * never counts as the same buff as another, and does nothing on transfer.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SilverSaberSkill2$SilverSaberDodge extends BlessBuff implements IBlessed, IModifyTakenDamageStage2, IRemoveAwareBuff {
   private SilverSaberSkill2 owningSkill;

   public SilverSaberSkill2$SilverSaberDodge(SilverSaberSkill2 skill) {
      this.owningSkill = skill;
   }

   @Override
   public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance sourceSkill) {
      //没有破防debuff时，抵消可叠加的伤害并显示闪避
      if (!target.hasBuffOfType(IBrokenDefensesDebuff.class)) {
         // Non-stackable, reversed or already ended attacks pass through with their damage
         // unchanged.
         if (!attack.isStackable() || attack.isReverse() || attack.isEnded()) {
            return damage;
         }

         // Damage drops to zero and the attack is marked ended and cancelled, so a second dodge
         // handler would return early on the ended check.
         damage = 0.0F;
         attack.markEnded(true);
         // The dodge text is shown only for an attack that no earlier handler has already
         // cancelled.
         if (!attack.isCancelled()) {
            EventBus.send(EffectFactory.createTextEffect(target, UiResources.DODGE_TEXT.toString(), GameConstants.FLOATING_TEXT_STYLE));
         }

         attack.markCancelled(true);
      }

      return damage;
   }

   @Override
   public final void onRemove(GameEntity entity) {
      // The new buff is tied to the same SilverSaberSkill2 instance, so its X stat decides the
      // replacement damage.
      this.owningSkill.owner.addBuff(new SilverSaberSkill2$SilverSaberLethalStrike(this.owningSkill).setSkill((SilverSaberSkill2) this.skill), this.owningSkill.owner);
   }

   @Override
   public final void onTransfer(BuffTarget target) {
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff other, GameEntity entity) {
      return false;
   }

   @Override
   public final String getLabel() {
      return "Silver Saber Dodge";
   }

   @Override
   public final boolean isRemovable() {
      return false;
   }

}
