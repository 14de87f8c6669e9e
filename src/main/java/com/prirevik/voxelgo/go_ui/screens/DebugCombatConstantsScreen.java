/*
 * Debug screen that lists every editable float constant of the combat settings as a button
 * labelled with its name and value. Clicking a button opens an edit dialog through a field
 * listener, and a successful edit calls refresh. refresh then rebuilds the whole list from the
 * shared instance.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.stats.IgnoredColumn;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class DebugCombatConstantsScreen extends HeaderScrollScreen {
   private Table table;

   public DebugCombatConstantsScreen() {
      super("DebugCombatConstantsScreen", "Combat Constants");
   }

   @Override
   public final void refresh() {
      // refresh needs the table that buildUi creates, and it clears the old buttons so each edit
      // redraws the full list without duplicates.
      this.table.clearChildren();

      // One button per editable float instance field of the combat constants
      for(Field field : CombatConstants.class.getDeclaredFields()) {
         // Skips static fields, fields marked IgnoredColumn, and any type other than primitive
         // float (boxed Float included), because the edit path only parses and writes floats.
         if(!Modifier.isStatic(field.getModifiers()) && field.getAnnotation(IgnoredColumn.class) == null && field.getType() == float.class) {
            try {
               // Making the field accessible here also lets the value callback write it later
               // through the same Field object.
               field.setAccessible(true);
               String name = field.getName();
               WrappedTextButton b = WidgetFactory.pillButton(this.skin, name + ": " + field.get(CombatConstants.getInstance()).toString());
               b.addListener(new CombatConstantFieldListener(this, name, field));
               this.table.add(b);
               this.table.row();
            } catch (IllegalArgumentException e) {
               ;
            } catch (IllegalAccessException e) {
               ;
            }
         }
      }

   }

   @Override
   public final void buildUi() {
      super.buildUi();
      this.table = new Table();
      // Only the inner table is added to the overlay; refresh fills it with rows.
      this.overlayTable.add(this.table).expandX().fill();
      this.overlayTable.pad(UiIconPaths.scaleDp(50.0F));
   }
}
