/*
 * A dungeon-run status that adds a max HP percentage to a battle unit's stats and reports its max
 * HP as modified until applyMaxHp is called once. The unit and dungeon fields must be set before
 * getAmplifiedStats runs, because the bonus is read from both on every call.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IMaxHPStatBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;

class DungeonMapScreen$DungeonBuff extends BaseStatus implements IMaxHPStatBuff, ISoloStatus, IStatAmplificationBuff, ITransferrable, IUnclearableBuff {
   public BattleUnit unit;
   public DungeonInstance dungeon;
   /**
    * The same map is cleared and refilled on each getAmplifiedStats call, so a map returned
    * earlier is overwritten by the next call.
    */
   private final ObjectFloatMap<ItemStat> statValues;
   /**
    * Starts false. applyMaxHp sets it to true, and from then on isMaxHpModified returns false.
    */
   private boolean ended;

   private DungeonMapScreen$DungeonBuff() {
      this.ended = false;
      this.statValues = new ObjectFloatMap<>();
   }

   // Max HP bonus from the HP perk, reduced by the crippling curse per token of this unit's type
   @Override
   public final ObjectFloatMap<ItemStat> getAmplifiedStats() {
      this.statValues.clear();
      // Example: a shrine total of 20, two tokens and a well effect of 5 give (20 - 2 * 5) / 100 =
      // 0.1. A curse larger than the perk makes the value negative.
      float maxHpBonus = (float)(DungeonHelper.getShrineEffectTotal(this.dungeon, PerkType.HP_UPGRADE) - this.dungeon.getTokenCount(this.unit.getUnitInfo().getUnitType()) * DungeonStats.getWellEffectX(RoomEffectType.CRIPPLING_CURSE, this.dungeon)) / 100.0F;
      this.statValues.put(ItemStat.MAX_HP, maxHpBonus);
      return this.statValues;
   }

   @Override
   public final boolean isMaxHpModified() {
      return !this.ended;
   }

   @Override
   public final void applyMaxHp() {
      this.ended = true;
   }

   @Override
   public final void onTransfer(BuffTarget target) {
   }

   DungeonMapScreen$DungeonBuff(byte marker) {
      this();
   }
}
