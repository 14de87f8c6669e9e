/*
 * Dialog for setting enchant stars on a unit's skill slots. It shows one tappable panel for each
 * filled slot, which closes the dialog and asks for a star count for that slot. It also has three
 * bulk buttons that set every filled slot to the maximum, add one star to each, or clear all
 * stars. Each handler receives this dialog so it can close it after acting.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.InfoPanel;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.network.messages.SlotNumber;

public final class DebugEnchantDialog extends BaseDialog {

    public DebugEnchantDialog(UnitData unit) {
        super("Debug Enchant");
        Table itemsTable = new Table();
        Button enchantAllBtn = WidgetFactory.pillButton(skin, "Enchant All Max");
        enchantAllBtn.addListener(new EnchantAllMaxListener(this, unit));
        Button addStarBtn = WidgetFactory.pillButton(skin, "Add 1 Star to All");
        addStarBtn.addListener(new AddStarToAllListener(this, unit));
        Button removeStarBtn = WidgetFactory.pillButtonStyled(skin, "Remove All Stars", StandardButtonStyle.RED);
        removeStarBtn.addListener(new RemoveAllStarsListener(this, unit));
        Table buttonGroup = new Table();
        // Spacing is set on the defaults before the buttons are added, so all three get it.
        buttonGroup.defaults().space(UiIconPaths.scaleDp(5f));
        buttonGroup.add(enchantAllBtn);
        buttonGroup.add(addStarBtn);
        buttonGroup.add(removeStarBtn);
        this.topTable.add(WidgetFactory.contentLabel("Select Item to Enchant"));
        this.topTable.row();
        // itemsTable is placed in the layout here and filled by the loop below; cells added later
        // still show inside it.
        this.topTable.add(itemsTable).padTop(UiIconPaths.scaleDp(10f));
        this.topTable.row();
        this.topTable.add(buttonGroup).padTop(UiIconPaths.scaleDp(20f));
        // Empty slots are skipped here and in the bulk listeners, so panels appear only for slots
        // that have something to enchant.
        for (SlotNumber slot : SlotNumber.cachedValues()) {
            if (unit.getSkillSlot(slot) != null) {
                BounceStack bounceStack = new BounceStack();
                bounceStack.addListener(new EnchantItemListener(this, unit, slot));
                bounceStack.add(new InfoPanel(this.skin, unit.getSkillSlot(slot)));
                itemsTable.add(bounceStack).size(UiIconPaths.scaleDp(40f)).space(UiIconPaths.scaleDp(10f));
            }
        }
    }
}
