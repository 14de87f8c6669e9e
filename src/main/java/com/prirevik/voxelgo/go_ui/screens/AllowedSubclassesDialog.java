/*
 * Builds a dialog that lists each subclass in the simulator's shared allowed list, with one row
 * per subclass holding a name pill and a remove button. The rows are built once in the constructor
 * from the list's current contents. The dialog has no control for adding entries; it can only
 * remove them, through a per-row listener that edits the same shared list.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.network.messages.HeroClass;

import java.util.Iterator;

final class AllowedSubclassesDialog extends BaseDialog {
    public AllowedSubclassesDialog() {
        super("Allowed Subclasses");
        Image divider = new Image(super.skin.getDrawable("common/common/divider_horiz"));
        super.contentTable.add(divider).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
        super.contentTable.row();
        // Iterates the live shared list, so an empty list leaves only the divider.
        Iterator it = RandomCombatSimulatorScreen.allowedAscensions.iterator();

        while(it.hasNext()) {
            HeroClass subclass = (HeroClass)it.next();
            Table row = new Table();
            WrappedTextButton nameButton = WidgetFactory.pillButtonSized(super.skin, subclass.toString(), 16, StandardButtonStyle.BLUE);
            Button removeButton = new Button(super.skin.getDrawable("base/retheme/button_square_closed_off"), super.skin.getDrawable("base/retheme/button_square_closed_on"));
            // The listener gets this row so it can drop the row from the table along with the list
            // entry.
            removeButton.addListener(new RemoveSubclassListener(this, subclass, row));
            row.add(nameButton);
            row.add(removeButton).size(UiIconPaths.scaleDp(36.0F)).padLeft(UiIconPaths.scaleDp(6.0F));
            super.contentTable.add(row);
            super.contentTable.row();
        }

        super.contentTable.padTop(UiIconPaths.scaleDp(20.0F)).padBottom(UiIconPaths.scaleDp(20.0F));
    }
}
