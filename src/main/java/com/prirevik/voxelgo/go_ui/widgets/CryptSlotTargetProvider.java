/*
 * Slot factory for CryptSlotPanel's portrait row. Every slot it creates is a hero portrait in the
 * locked display mode, built with the panel's skin context.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class CryptSlotTargetProvider implements UnitSlotProvider {
    private CryptSlotPanel owner;

    CryptSlotTargetProvider(CryptSlotPanel crypSlotPanel) {
        this.owner = crypSlotPanel;
    }

    @Override
    public final HeroPortrait createSlot() {
        return new HeroPortrait(owner.context, UnitDisplayMode.LOCKED);
    }
}
