/*
 * Formation choice whose layout never touches the given units and always returns false, whether or
 * not it is for defense.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DefaultPositioning extends FormationBase {
   private PositioningScreen screen;

   DefaultPositioning(PositioningScreen screen, String name) {
      super(name);
      this.screen = screen;
   }

   @Override
   public final boolean layout(Array<BattleUnit> units, boolean defense) {
      return false;
   }
}
