package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class GearStatsListener extends VisibleClickListener {
   private EpicForgeScreen owner;
   private boolean flag;
   private int slot;
   private int index;
   private EpicGear gear;
   private int level;

   GearStatsListener(EpicForgeScreen screen, boolean flag, int slot, int index, EpicGear gear, int level) {
      this.owner = screen;
      this.flag = flag;
      this.slot = slot;
      this.index = index;
      this.gear = gear;
      this.level = level;
   }

   @Override
   public final void onClick(InputEvent event) {
      EpicForgeScreen screen = this.owner;
      boolean flag = this.flag;
      DisplayStringUtil.epicGearName(this.owner.gearTier);
      int slot = this.slot;
      DisplayStringUtil.aspectDescription(this.owner.selectedGear, BlacksmithAvailability.getAbilityType(BlacksmithAvailability.getHeroType(this.owner.selectedGear.getUnitType())));
      // The player can afford the upgrade when the amount held is at least the cost. For example,
      // holding 10 against a cost of 10 counts as enough.
      boolean hasEnough = this.gear.getAmount() >= this.owner.selectedGear.getUpgradeCost();
      EpicGear selected = this.owner.selectedGear;
      // The last argument is true once the level stored for this row reaches the maximum for the
      // rarity of the selected gear, so the owner can treat it as maxed.
      screen.onUpgradeRequested(flag, slot, hasEnough, this.level >= EpicGearStats.getMaxLevel(selected.getRarity()));
   }
}
