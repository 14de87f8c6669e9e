/*
 * Routes the battle control panel's actions to a BattleAttackScreen. The pause, lock, fast, auto
 * and turbo toggles are forwarded directly, while speed is cycled on the shared BattleScreen
 * setting. reset chooses how to leave the battle according to the attack mode, and setMode zeroes
 * unit energy for modes 1 and 2.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.war.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.widgets.PanelControl;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TutorialType;
import app.SupportUtils;

final class BattleControlsCallback implements PanelControl {
   final BattleAttackScreen screen;

   BattleControlsCallback(BattleAttackScreen screen) {
      this.screen = screen;
   }

   /**
    * Each true pushes a pause and each false pops one, so calls are expected in matched pairs.
    */
   @Override
   public final void setEnabled(boolean enabled) {
      if(enabled) {
         this.screen.pushPause();
      } else {
         this.screen.popPause();
      }

   }

   @Override
   public final void setLocked(boolean locked) {
      SupportUtils.game.getScreenManager().setLocked(locked);
   }

   @Override
   public final void setSelected(boolean selected) {
      this.screen.setFastMode(selected);
   }

   @Override
   public final void setExpanded(boolean expanded) {
      this.screen.setAutoCombat(expanded);
   }

   @Override
   public final void setSuperFastForward(boolean enabled) {
      this.screen.setTurboMode(enabled);
   }

   /**
    * Advances the global speed and applies the new value to this screen, and getProgress reports
    * that same value.
    */
   @Override
   public final void hide() {
      BattleScreen.cycleSpeed();
      this.screen.setGameSpeed(BattleScreen.getCurrentSpeed());
   }

   @Override
   public final float getProgress() {
      return BattleScreen.getCurrentSpeed();
   }

   @Override
   public final void reset() {
      // An endless dungeon whose tutorial act is not active only shows a notifier message. Castle
      // war asks first through a ChoiceDialog whose two listeners receive this callback, and any
      // other mode shows the combat result directly.
      if(this.screen.attackType == BattleMode.DUNGEON_ENDLESS && !TutorialManager.isActActive(TutorialType.DUNGEON_ENDLESS)) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.spriteSlot145);
      } else if(this.screen.attackType == BattleMode.CASTLE_WAR) {
         (new ChoiceDialog(this.screen.attackType, new CloseLineupListener(this), new RefreshListener2(this))).show();
      } else {
         this.screen.showCombatResult(false, true);
      }

   }

   @Override
   public final boolean isExpanded() {
      return this.screen.isAutoCombat();
   }

   @Override
   public final void setMode(int mode) {
      int i;
      switch(mode) {
      // Mode 1 empties the energy of every unit in unitsList. In dungeon modes it also sets the
      // user's stored minimum for that unit type to 0, but only when the user has data for the
      // type.
      case 1:
         for(i = 0; i < this.screen.worldObject.unitsList.size; ++i) {
            BattleUnit unit = this.screen.worldObject.unitsList.get(i);
            unit.setEnergy(0.0F);
            UnitData unitData = SupportUtils.game.getUser().getUnitData(unit.getUnitType());
            if(unitData != null && CombatHelper.isDungeonMode(this.screen.getMode())) {
               unitData.setStatMin(this.screen.getMode(), 0);
            }
         }

         return;
      // Mode 2 empties the energy of every world entity, and any other mode does nothing.
      case 2:
         for(i = 0; i < this.screen.worldObject.getEntities().size; ++i) {
            this.screen.worldObject.getEntities().get(i).setEnergy(0.0F);
         }
      default:
      }
   }
}
