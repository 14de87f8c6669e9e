/*
 * A reward icon, held by a RewardCountTable, that forces its bounds square.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class SquareRewardIcon extends ItemIcon2 {
   private RewardCountTable owner;

   SquareRewardIcon(RewardCountTable owner, AtlasSkin skin, RewardDrop rewardData) {
      super(skin, rewardData);
      this.owner = owner;
   }

   // Keeps the icon square, centered horizontally in the offered bounds.
   @Override
   public final void setBounds(float x, float y, float width, float height) {
      // The side is the smaller dimension, so 120×80 becomes 80×80 shifted right by 20. Taller
      // bounds keep x and y, which leaves the square at the bottom.
      float side = Math.min(width, height);
      if(width > side) {
         x += (width - side) / 2.0F;
      }

      super.setBounds(x, y, side, side);
   }
}
