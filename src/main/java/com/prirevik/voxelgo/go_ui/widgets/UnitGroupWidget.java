/*
 * Shows one GearSlot for each SlotNumber of a unit, side by side in equal squares. setUnits throws
 * away the previous slots and builds a new one for every slot number through createSlot, which
 * subclasses can override. layout gives every child the same square size, capped by both the
 * height and an equal share of the width.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import app.SupportUtils;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.SlotNumber;

import java.util.HashMap;
import java.util.Map;

public class UnitGroupWidget extends WidgetGroup {

    protected boolean compact;
    protected AtlasSkin context;
    /**
     * Maps each slot number to its current slot; it is refilled whenever setUnits is called.
     */
    protected Map<SlotNumber, GearSlot> slots;
    protected PlayerData roster;

    public UnitGroupWidget(final AtlasSkin context) {
        this(context, false);
    }

    public UnitGroupWidget(final AtlasSkin context, final boolean compact) {
        this.context = context;
        this.compact = compact;
        this.roster = SupportUtils.game.getUser();
        slots = new HashMap<SlotNumber, GearSlot>();
    }

    public void setUnits(final UnitData unit) {
        // Old children and map entries are cleared first so slots from a previous unit do not stay
        // behind.
        clearChildren();
        validate();
        slots.clear();

        // The order of cachedValues sets the left-to-right order of the slots.
        for (final SlotNumber slotNum : SlotNumber.cachedValues()) {
            final GearSlot slot = createSlot(unit, slotNum);
            slots.put(slotNum, slot);
            addActor(slot);
        }
    }

    /**
     * Subclasses override this to supply their own slot widgets.
     */
    protected GearSlot createSlot(UnitData unit, SlotNumber slotNum) {
        return new GearSlot(context, compact, unit, slotNum);
    }

    @Override
    public void layout() {
        final float width = getWidth();
        float slotSize = getHeight();
        // With width 300, height 80 and 6 slots, the size is min(80, 50) = 50.
        float size = Math.min(slotSize, width / getChildren().size);
        float x = 0f;

        for (Actor child : getChildren()) {
            child.setBounds(x, 0f, size, size);
            // Slots are packed left to right with no gaps, all starting at y = 0.
            x += size;
        }
    }
}
