/*
 * Turns a click on a skill panel into a selection request, giving the handler the panel and the
 * unit it is bound to at that moment; with no handler, the click is ignored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class HeroSkillClickListener extends VisibleClickListener {
   private HeroSkillPanel owner;

   HeroSkillClickListener(HeroSkillPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(InputEvent event) {
      if (this.owner.skillHandler != null) {
         this.owner.skillHandler.select(this.owner, this.owner.unit);
      }

   }
}
