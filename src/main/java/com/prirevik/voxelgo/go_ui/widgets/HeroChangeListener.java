/*
 * Change listener that switches the owner panel to this listener's unit. It clears the selected
 * class and then calls setHero, the same reset ConfirmActionCallback applies for the current hero.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.UnitData;

final class HeroChangeListener extends ChangeListener {
   private UnitData essence;
   private HeroDetailPanel2 owner;

   HeroChangeListener(HeroDetailPanel2 owner, UnitData essence) {
      this.owner = owner;
      this.essence = essence;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.owner.selectedClass = null;
      this.owner.setHero(this.essence);
   }
}
