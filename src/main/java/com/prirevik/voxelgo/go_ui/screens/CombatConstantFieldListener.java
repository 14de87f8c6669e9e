/*
 * Change handler for one combat-constant button. It opens a text dialog showing the field's
 * current value and passes a value callback that writes the edited number back. The owner and
 * field are package-visible so that callback can reach them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.go_ui.dialogs.TextInputDialog;

import java.lang.reflect.Field;

final class CombatConstantFieldListener extends ChangeListener {
   final DebugCombatConstantsScreen owner;
   private String fieldName;
   final Field field;

   CombatConstantFieldListener(DebugCombatConstantsScreen owner, String fieldName, Field field) {
      this.owner = owner;
      this.fieldName = fieldName;
      this.field = field;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // Reads the live value from the shared constants instance through the same reflected field
      // the screen already made accessible, and uses it as the dialog's starting text.
      try {
         (new TextInputDialog("New value:", this.fieldName, this.field.get(CombatConstants.getInstance()).toString(), new CombatConstantValueListener(this))).show();
      } catch (IllegalArgumentException e) {
         ;
      } catch (IllegalAccessException e) {
         ;
      }
   }
}
