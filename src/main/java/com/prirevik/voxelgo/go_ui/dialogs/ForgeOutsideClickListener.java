/*
 * Hides the forge dialog when a click on its full-screen root lands outside the panel's drawn box.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ForgeOutsideClickListener extends ClickListener {
  private ForgeDialog owner;

  // --------------- Constructor ---------------

  ForgeOutsideClickListener(ForgeDialog owner) {
    this.owner = owner;
  }

  // --------------- ClickListener Methods ---------------

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // Close the dialog when the click lands outside the panel area.
    if (!event.getTarget().isDescendantOf(this.owner.bodyStack)
        && !event.getTarget().isDescendantOf(
            this.owner.contentTable)) {
      // Horizontally, the box spans panelRoot's origin x plus or minus half its preferred width,
      // converted through the dialog to stage coordinates. Vertically, it runs from bodyStack's
      // bottom up by bodyStack's height plus headerStack's height. With origin 540 and preferred
      // width 800, the horizontal span is 140 to 940 before the dialog's offset. Clicks on
      // bodyStack descendants never reach this test.
      if (x < this.owner
          .localToStageCoordinates(new Vector2((this.owner.panelRoot.getOriginX()
              - this.owner.panelRoot.getPrefWidth()
                  / 2.0f),
              this.owner.panelRoot.getOriginY()))
          .x
          || x > this.owner
              .localToStageCoordinates(new Vector2(
                  (this.owner.panelRoot.getOriginX()
                      + this.owner.panelRoot.getPrefWidth()
                          / 2.0f),
                  this.owner.panelRoot
                      .getOriginY()))
              .x
          || y < this.owner.bodyStack.localToStageCoordinates(new Vector2()).y
          || y > this.owner.bodyStack
              .localToStageCoordinates(new Vector2())
              .y
              + this.owner.bodyStack.getHeight() + this.owner.headerStack
                  .getHeight()) {
        this.owner.hide();
      }
    }
  }
}
