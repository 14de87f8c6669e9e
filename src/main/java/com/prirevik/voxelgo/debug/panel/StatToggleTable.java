/*
 * Dialog showing one icon per stat entry for the hero's unit and tier, laid out three to a row.
 * Each icon is grayed when its enabledFlags entry is false and is wired to StatToggleListener to
 * flip that entry. The listener reaches the hero through this table's editor field.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Map;

public final class StatToggleTable extends BaseDialog {

    final UnitEditPanel editor;

    public StatToggleTable(UnitEditPanel editor, String title) {
        super(title);
        this.editor = editor;
        // This empties whatever BaseDialog put in contentTable before the grid is added.
        this.contentTable.clear();
        Table statTable = this.contentTable;
        int counter = 0;
        Table group = new Table();
        for (Map.Entry<SlotNumber, LootItemKind> entry : UnitStats.getStatEntries(editor.hero.unit, editor.hero.tier)) {
            ++counter;
            LootItemKind skill = entry.getValue();
            SlotNumber statType = entry.getKey();
            final ItemSlot2 toggle = new ItemSlot2(this.skin, skill);
            toggle.setGrayed(!this.editor.hero.enabledFlags.get(statType.name()));
            toggle.addListener(new StatToggleListener(this, statType, toggle));
            group.add(toggle).pad(UiIconPaths.scaleDp(4.0F));
            // counter is 1-based, so a row break follows the 3rd, 6th and later multiples of
            // three; with 7 entries the rows hold 3, 3 and 1.
            if (counter % 3 != 0) continue;
            group.row();
        }
        statTable.add(group).padBottom(UiIconPaths.scaleDp(15.0F)).colspan(2);
    }
}
