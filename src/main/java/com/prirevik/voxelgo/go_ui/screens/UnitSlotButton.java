/*
 * Builds the clickable cell for one equipment slot in the debug editor. It picks one of three
 * looks from the slot state and the level rule, and passes clicks to SlotClickListener, which
 * toggles the slot.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;

public final class UnitSlotButton extends Stack {

    private DebugHeroEditorScreen context;

    public UnitSlotButton(DebugHeroEditorScreen context, UnitData unit, SlotNumber slot) {
        this.context = context;

        // Create content
        LootItemKind item = UnitStats.getGearStat(unit.getUnitType(), unit.getRarity(), slot);
        // This empty ItemSlot2 is replaced in each branch below.
        ItemSlot2 slotBox = new ItemSlot2(context.skin);
        // A filled slot shows its actual content through UnitSlotImage.
        if (unit.getSkillSlot(slot) != null) {
            slotBox = new UnitSlotImage(this, context.skin, unit.getSkillSlot(slot), context);

        } else if (unit.getLevel() > 0 && (int)ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL) <= unit.getLevelScaled(true)) {
            // Empty but equippable (unit above level 0 and required level met): the listed item is
            // shown grayed at 75% opacity.
            slotBox = new ItemSlot2(context.skin, item);
            slotBox.setGrayed(true);
            slotBox.getColor().a = 0.75f;

        } else {
            slotBox = new ItemSlot2(context.skin, item);
            slotBox.setGrayed(true);
            // Empty and not equippable: same gray look at 25% opacity, so the two empty cases
            // differ only by alpha.
            slotBox.getColor().a = 0.25f;
        }
        add(slotBox);

        // Make it clickable
        setTouchable(Touchable.enabled);

        // Set up a click listener
        addListener(new SlotClickListener(this, context, unit, slot));
    }

}
