/*
 * A stat-setting buff that starts from an empty map and is filled by chained setStat calls after
 * construction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.StatSettingBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class TutorialAttackScreen$TutorialStatSettingBuff extends StatSettingBuff {
   public TutorialAttackScreen$TutorialStatSettingBuff() {
      this.setStatSettings(new ObjectFloatMap<ItemStat>());
   }

   /**
    * Returns this so calls can chain. Setting the same stat twice keeps the last value.
    */
   final TutorialAttackScreen$TutorialStatSettingBuff setStat(ItemStat stat, float value) {
      this.statSettings.put(stat, value);
      return this;
   }
}
