/*
 * Runs when the hire picker reports a hire. It fetches the user's mercenary for the grid's battle
 * mode, converts it to battle unit data, sets its stat minimum for three modes to its max HP, and
 * hands it to the grid's slot filter for the tapped portrait.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.HirePickListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class ConfirmCellListener implements HirePickListener {

   private GridCellListener listener;
   private HeroPortrait cell;

   ConfirmCellListener(GridCellListener listener, HeroPortrait cell) {
      this.listener = listener;
      this.cell = cell;
   }

   @Override
   public final void onHired() {
      // If there is no mercenary for the grid's mode, nothing reaches the slot filter and the
      // portrait is left as it was.
      if (SupportUtils.game.getUser().getMercenary(listener.grid.dungeonType) == null) {
         return;
      }

      UnitData hire = MessageConverter.toBattleUnitData(SupportUtils.game.getUser().getMercenary(listener.grid.dungeonType).programDataInProgram_heroData);
      // Max HP is cast to int, which drops any fraction, before the same value is set for each of
      // the three modes.
      int maxHP = (int)hire.getStat(ItemStat.MAX_HP);
      hire.setStatMin(BattleMode.EXPEDITION, maxHP);
      hire.setStatMin(BattleMode.CRYPT, maxHP);
      hire.setStatMin(BattleMode.DUNGEON_ENDLESS, maxHP);
      // Unlike the direct tap path in GridCellListener, the forced flag is always true here and
      // the result of matches is not used.
      listener.grid.slotFilter.matches(cell, hire, 0, true);
   }
}
