/*
 * Third step of the shrine debug flow: takes the chosen PerkType, closes the selection dialog and
 * asks for a stack count, which ShrineStackCountCallback then acts on.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.PerkType;

final class ShrineStackCallback implements SelectionCallback {
    private ShrineEffectCallback parent;
    /**
     * Package-visible so ShrineStackCountCallback can read the dungeon mode on every repetition.
     */
    final BattleMode dungeonType;

    ShrineStackCallback(ShrineEffectCallback parent, BattleMode dungeonType) {
        this.parent = parent;
        this.dungeonType = dungeonType;
    }

    @Override
    public final void onSelect(EnumSelectionDialog parent, Enum choice) {
        PerkType type = (PerkType) choice;
        // Here parent is the selection dialog parameter, which shadows the field of the same name.
        parent.hide();

        // Prompt the user for a number of stacks to give
        new NumberInputDialog("Amount", new ShrineStackCountCallback(this, type), "Number of Stacks").show();
    }
}
