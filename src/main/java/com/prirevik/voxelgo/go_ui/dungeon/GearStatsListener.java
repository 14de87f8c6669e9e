package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.UnitData;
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
      // The gear is capped once its level reaches the hero's level, as the screen's gray level-up
      // button has it.
      boolean hasEnough = this.gear.getLevel() >= this.owner.selectedGear.getLevel();
      UnitData selected = this.owner.selectedGear;
      // The last argument is true once the stars stored for this row reach the star capacity of
      // the selected hero's tier, where the screen shows the maxed pill.
      screen.onUpgradeRequested(flag, slot, hasEnough, this.level >= EpicGearStats.getMaxCapacity(selected.getTier()));
   }
}
