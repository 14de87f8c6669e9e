/*
 * Reacts to a buff being attached to an entity during battle. A buff that can describe itself
 * shows that text over the target, and every buff is added to the attack panel under the entity's
 * key. A stun buff also sends label effects for its source and its target. A debug log entry
 * follows when the logging flag is set.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.debug.DebugLogger;
import com.prirevik.voxelgo.game.buff.BuffDescribable;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.effects.BuffAttachment;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.objects.GameEntity;

final class BuffAddedListener implements EventListener2 {
   private BattleAttackScreen screen;

   BuffAddedListener(BattleAttackScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      // Any event that is not a BuffAttachment makes this cast throw ClassCastException.
      BuffAttachment attachment = (BuffAttachment)event;
      LabeledBuff buff = attachment.getBuff();
      GameEntity entity = attachment.getEntity();
      GameEntity owner = attachment.getOwnerEntity();
      if(buff instanceof BuffDescribable) {
         String text = ((BuffDescribable)buff).describe().toString();
         int textConstant = GameConstants.BUFF_TEXT_CONSTANT;
         this.screen.sceneRenderer.showDamageText(entity, text, 3, false);
      }

      this.screen.attackPanel.addBuff(entity.getEntityKey(), buff);
      if(buff instanceof IStunBuff) {
         // The owner may be null, so the STUN label on the source is optional. The BE_STUNNED
         // label on the target is sent for every stun buff.
         if(owner != null) {
            EventBus.send(EffectFactory.createLabelEffect(owner, "STUN"));
         }

         EventBus.send(EffectFactory.createLabelEffect(entity, "BE_STUNNED"));
      }

      // The message names the receiving entity, and is built even when logging is
      // off.
      String message = entity + " received the buff " + attachment.getBuff().getClass().getSimpleName();
      if(DebugFlags.flags.get(DebugFlag.DEBUG_LOGGING)) {
         DebugLogger.log("Buff Added", message, this.screen.roundTimerMs);
      }

   }
}
