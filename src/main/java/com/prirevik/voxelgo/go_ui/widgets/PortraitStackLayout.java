/*
 * After the stack's own layout, places a hero portrait's overlay actors over its frame image in
 * one of two arrangements chosen by the owner's layoutMode. Every size comes from the frame's
 * image width, so the overlays scale with the frame: badges and the lock at 0.4 of it, the plus
 * icon at 0.3 and the boss icon at its full width. Mode 4 works from the frame actor's own bounds,
 * while mode 1 also adds the image's offset inside the frame. levelContainer is placed in every
 * mode whenever it exists.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;

final class PortraitStackLayout extends Stack {
   private HeroPortrait owner;

   PortraitStackLayout(HeroPortrait squad) {
      this.owner = squad;
   }

   public final void layout() {
      // super.layout() runs first so heroFrame has its final bounds and image size before they are
      // read here.
      super.layout();
      // For example, with an image width of 100, inset is 20, badge and lock are 40, plus is 30
      // and boss is 100.
      float inset = this.owner.heroFrame.getImageWidth() * 0.2F;
      float badgeSize = this.owner.heroFrame.getImageWidth() * 0.4F;
      float lockSize = this.owner.heroFrame.getImageWidth() * 0.4F;
      float plusIconSize = this.owner.heroFrame.getImageWidth() * 0.3F;
      float bossIconSize = this.owner.heroFrame.getImageWidth();
      if (this.owner.layoutMode == 4) {
         // The portrait fills the image area, centred across the frame, with a 3% margin. For
         // frame width 120 and image width 100 at x 0, it starts at 10 + 3 = 13 and is 94 wide.
         this.owner.portrait
            .setBounds(
               this.owner.heroFrame.getX()
                  + (this.owner.heroFrame.getWidth() - this.owner.heroFrame.getImageWidth()) / 2.0F
                  + this.owner.heroFrame.getImageWidth() * 0.03F,
               this.owner.heroFrame.getY() + this.owner.heroFrame.getImageHeight() * 0.03F,
               this.owner.heroFrame.getImageWidth() * 0.94F,
               this.owner.heroFrame.getImageHeight() * 0.92F
            );
         // The selected frame and the tournament overlay cover the whole frame and reach 3% above
         // it.
         this.owner.selectedFrame
            .setBounds(
               this.owner.heroFrame.getX(),
               this.owner.heroFrame.getY(),
               this.owner.heroFrame.getWidth(),
               this.owner.heroFrame.getHeight() * 1.03F
            );
         // The gauge takes its y from portrait, so portrait must be placed before it.
         this.owner.gauge
            .setBounds(
               this.owner.heroFrame.getX() + this.owner.heroFrame.getImageX(),
               this.owner.portrait.getY(),
               this.owner.heroFrame.getImageWidth(),
               this.owner.heroFrame.getImageHeight()
            );
         this.owner.tournamentOverlay
            .setBounds(
               this.owner.heroFrame.getX(),
               this.owner.heroFrame.getY(),
               this.owner.heroFrame.getWidth(),
               this.owner.heroFrame.getHeight() * 1.03F
            );
         // Slots start 2% of the frame width to the left and are 104% wide and tall, so they
         // overhang the frame slightly.
         this.owner.slots
            .setBounds(
               this.owner.heroFrame.getX() - this.owner.heroFrame.getWidth() * 0.02F,
               this.owner.heroFrame.getY(),
               this.owner.heroFrame.getWidth() * 1.04F,
               this.owner.heroFrame.getHeight() * 1.04F
            );
         // The boss icon sits 10% of the frame width to the left of the frame, with its bottom at
         // 35% of the frame height.
         this.owner.bossIcon
            .setBounds(
               this.owner.heroFrame.getX() - this.owner.heroFrame.getWidth() * 0.1F,
               this.owner.heroFrame.getY() + this.owner.heroFrame.getHeight() * 0.35F,
               bossIconSize,
               bossIconSize
            );
         // The red icon sits half an inset in from the left, with its top edge at 80% of the frame
         // height.
         this.owner.redIcon
            .setBounds(
               this.owner.heroFrame.getX() + inset / 2.0F,
               this.owner.heroFrame.getY() + this.owner.heroFrame.getHeight() * 0.8F - inset,
               inset,
               inset
            );
         // Lock and plus are centred at (frame size - icon size) / 2; for example, a frame 120
         // wide and a lock 40 wide give a 40 offset.
         this.owner
            .lockIcon
            .setBounds(
               this.owner.heroFrame.getX() + (this.owner.heroFrame.getWidth() - lockSize) / 2.0F,
               this.owner.heroFrame.getY() + (this.owner.heroFrame.getHeight() - lockSize) / 2.0F,
               lockSize,
               lockSize
            );
         this.owner
            .plusIcon
            .setBounds(
               this.owner.heroFrame.getX() + (this.owner.heroFrame.getWidth() - plusIconSize) / 2.0F,
               this.owner.heroFrame.getY() + (this.owner.heroFrame.getHeight() - plusIconSize) / 2.0F,
               plusIconSize,
               plusIconSize
            );
         // Non-selectable portraits get the mercenary badge in the top-right corner; selectable
         // ones get it top-left, where the tower badge goes.
         if (!this.owner.isSelectable()) {
            // The badge is 1.25 badgeSize wide but placed 1.2 badgeSize in from the edge, so it
            // overhangs by 0.05. For example, a badge size of 40 gives a 50-wide badge placed 48
            // in, sticking out by 2.
            this.owner
               .mercIcon
               .setBounds(
                  this.owner.heroFrame.getX() + this.owner.heroFrame.getWidth() - badgeSize * 1.2F,
                  this.owner.heroFrame.getY() + this.owner.heroFrame.getHeight() - badgeSize * 1.2F,
                  badgeSize * 1.25F,
                  badgeSize * 1.25F
               );
         } else {
            this.owner
               .mercIcon
               .setBounds(
                  this.owner.heroFrame.getX() - badgeSize * 0.2F,
                  this.owner.heroFrame.getY() + this.owner.heroFrame.getHeight() - badgeSize * 1.2F,
                  badgeSize * 1.25F,
                  badgeSize * 1.25F
               );
         }

         this.owner
            .towerIcon
            .setBounds(
               this.owner.heroFrame.getX() - badgeSize * 0.2F,
               this.owner.heroFrame.getY() + this.owner.heroFrame.getHeight() - badgeSize * 1.2F,
               badgeSize * 1.25F,
               badgeSize * 1.25F
            );
      } else if (this.owner.layoutMode == 1) {
         // Here the portrait covers the image area centred in the frame, cut to 95% of its height.
         this.owner
            .portrait
            .setBounds(
               this.owner.heroFrame.getX()
                  + (this.owner.heroFrame.getWidth() - this.owner.heroFrame.getImageWidth()) / 2.0F,
               this.owner.heroFrame.getY()
                  + (this.owner.heroFrame.getHeight() - this.owner.heroFrame.getImageHeight()) / 2.0F,
               this.owner.heroFrame.getImageWidth(),
               this.owner.heroFrame.getImageHeight() * 0.95F
            );
         // From here on, mode 1 adds the image's y offset, and often its x offset, to the frame
         // position for each overlay.
         this.owner
            .selectedFrame
            .setBounds(
               this.owner.heroFrame.getX(),
               this.owner.heroFrame.getY() + this.owner.heroFrame.getImageY(),
               this.owner.heroFrame.getWidth(),
               this.owner.heroFrame.getHeight() * 1.03F
            );
         this.owner
            .gauge
            .setBounds(
               this.owner.heroFrame.getX() + this.owner.heroFrame.getImageX(),
               this.owner.portrait.getY(),
               this.owner.heroFrame.getImageWidth(),
               this.owner.heroFrame.getImageHeight()
            );
         this.owner
            .slots
            .setBounds(
               this.owner.heroFrame.getX() - this.owner.heroFrame.getWidth() * 0.02F,
               this.owner.heroFrame.getY() + this.owner.heroFrame.getImageY(),
               this.owner.heroFrame.getWidth() * 1.04F,
               this.owner.heroFrame.getHeight() * 1.04F
            );
         this.owner
            .bossIcon
            .setBounds(
               this.owner.heroFrame.getX() + this.owner.heroFrame.getImageX() - this.owner.heroFrame.getImageWidth() * 0.1F,
               this.owner.heroFrame.getY() + this.owner.heroFrame.getImageY() + this.owner.heroFrame.getImageHeight() * 0.35F,
               bossIconSize,
               bossIconSize
            );
         // The red icon lines up with the image's left edge, with its top at 90% of the image
         // height.
         this.owner
            .redIcon
            .setBounds(
               this.owner.heroFrame.getX() + this.owner.heroFrame.getImageX(),
               this.owner.heroFrame.getY() + this.owner.heroFrame.getImageY() + this.owner.heroFrame.getImageHeight() * 0.9F - inset,
               inset,
               inset
            );
         this.owner
            .lockIcon
            .setBounds(
               this.owner.heroFrame.getX()
                  + this.owner.heroFrame.getImageX()
                  + (this.owner.heroFrame.getImageWidth() - lockSize) / 2.0F,
               this.owner.heroFrame.getY()
                  + this.owner.heroFrame.getImageY()
                  + (this.owner.heroFrame.getImageHeight() - lockSize) / 2.0F,
               lockSize,
               lockSize
            );
         this.owner
            .plusIcon
            .setBounds(
               this.owner.heroFrame.getX()
                  + this.owner.heroFrame.getImageX()
                  + (this.owner.heroFrame.getImageWidth() - plusIconSize) / 2.0F,
               this.owner.heroFrame.getY()
                  + this.owner.heroFrame.getImageY()
                  + (this.owner.heroFrame.getImageHeight() - plusIconSize) / 2.0F,
               plusIconSize,
               plusIconSize
            );
         if (!this.owner.isSelectable()) {
            this.owner
               .mercIcon
               .setBounds(
                  this.owner.heroFrame.getX()
                     + this.owner.heroFrame.getImageX()
                     + this.owner.heroFrame.getImageWidth()
                     - badgeSize * 1.2F,
                  this.owner.heroFrame.getY()
                     + this.owner.heroFrame.getImageY()
                     + this.owner.heroFrame.getImageHeight()
                     - badgeSize * 1.2F,
                  badgeSize * 1.25F,
                  badgeSize * 1.25F
               );
         } else {
            // Selectable portraits here put the mercenary badge one badgeSize to the left of the
            // frame and one badgeSize above the image's top edge; the tower badge below uses the
            // same spot.
            this.owner
               .mercIcon
               .setBounds(
                  this.owner.heroFrame.getX() - badgeSize,
                  this.owner.heroFrame.getY()
                     + this.owner.heroFrame.getImageY()
                     + this.owner.heroFrame.getImageHeight()
                     + badgeSize,
                  badgeSize * 1.25F,
                  badgeSize * 1.25F
               );
         }

         this.owner
            .towerIcon
            .setBounds(
               this.owner.heroFrame.getX() - badgeSize,
               this.owner.heroFrame.getY()
                  + this.owner.heroFrame.getImageY()
                  + this.owner.heroFrame.getImageHeight()
                  + badgeSize,
               badgeSize * 1.25F,
               badgeSize * 1.25F
            );
      }

      // levelContainer is optional and is placed from image coordinates alone: 8% in from the
      // image's left edge, 85% of its width and its full height.
      if (this.owner.levelContainer != null) {
         this.owner
            .levelContainer
            .setBounds(
               this.owner.heroFrame.getImageX() + this.owner.heroFrame.getImageWidth() * 0.08F,
               this.owner.heroFrame.getImageY(),
               this.owner.heroFrame.getImageWidth() * 0.85F,
               this.owner.heroFrame.getImageHeight()
            );
      }

   }
}
