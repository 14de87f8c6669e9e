/*
 * Click handler for one equipment slot in the debug hero editor that toggles the slot. An empty
 * slot gets the item UnitStats lists for this unit type, rarity and slot; a filled slot is
 * cleared. The whole unit is then sent in a DebugEditHeroes command. Units at level 0 or below
 * ignore clicks.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.game.objects.EquipmentSlot;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;

final class SlotClickListener extends VisibleClickListener {

    private UnitSlotButton box;
    private UnitData unit;
    private SlotNumber slot;
    private DebugHeroEditorScreen context;

    SlotClickListener(UnitSlotButton box, DebugHeroEditorScreen context, UnitData unit, SlotNumber slot) {
        this.box = box;
        this.context = context;
        this.unit = unit;
        this.slot = slot;
    }

    @Override
    public void onClick(InputEvent event) {
        // A unit at level 0 or below ignores the click completely, and no command is sent.
        if (unit.getLevel() > 0) {
            EquipmentSlot s = unit.getSkillSlot(slot);
            // The DEFAULT (empty) kind, as CombatDebugWindow reads skill slots, is treated like a
            // missing slot, so it gets filled rather than cleared.
            if (s == null || s.getKind() == LootItemKind.DEFAULT) {
                // This is the same item that UnitSlotButton shows grayed out in an empty slot.
                LootItemKind item = UnitStats.getGearStat(unit.getUnitType(), unit.getRarity(), slot);
                // The item is equipped only if its required level is at most the scaled unit
                // level; otherwise nothing changes, but the command below is still sent.
                if ((int)ItemStats.getStat(item, ItemStat.REQUIRED_LEVEL) <= unit.getLevelScaled(true)) {
                    unit.equipSkill(slot, item);
                }
            } else {
                // The cast selects the ClientStateData overload of setSkillSlot for the null
                // value.
                unit.setSkillSlot(slot, (ClientStateData)null);
            }

            // This runs on every click from a unit above level 0, whether or not the slot changed.
            DebugEditHeroes editCmd = new DebugEditHeroes();
            editCmd.heroes.add(MessageConverter.toNetworkUnitData(unit));
            SupportUtils.sendDebugCommand(editCmd);
        }
    }
}
