/*
 * Overlay group of an EpicGearSlotWidget that sizes and places the widget's badge container in
 * each layout pass.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

final class SkillBadgeGroup extends WidgetGroup {

   private EpicGearSlotWidget owner;

   SkillBadgeGroup(EpicGearSlotWidget owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void layout() {
      super.layout();
      if (owner.skillIcon != null) {
         // The badge is 30% of the group on each axis and is shifted so a quarter of it sticks out
         // past the top-right corner; in a 100 by 100 group it is 30 wide, at x 77.5.
         owner.skillIcon.setSize(this.getWidth() * 0.3f, this.getHeight() * 0.3f);
         owner.skillIcon.setPosition(this.getWidth() - owner.skillIcon.getWidth() * 0.75f, this.getHeight() - owner.skillIcon.getHeight() * 0.75f);
      }
   }
}
