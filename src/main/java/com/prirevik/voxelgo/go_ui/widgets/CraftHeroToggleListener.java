/*
 * Click listener on an ingredient slot that edits the shared selected-items list at this panel's
 * index, then locks the selection.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.LinkedList;

final class CraftHeroToggleListener extends VisibleClickListener {
    private CraftPanel panel;
    private int heroIndex;
    private ItemSlot2 heroButton;

    CraftHeroToggleListener(CraftPanel panel, int heroIndex, ItemSlot2 heroButton) {
        this.panel = panel;
        this.heroIndex = heroIndex;
        this.heroButton = heroButton;
    }

    @Override
    public final void onClick(InputEvent arg0) {
        LinkedList<LootItemKind> heroes = panel.selection.getSelectedHeroes();
        // If the entry at heroIndex already equals this slot's item, the click deselects it: the
        // highlight is cleared and that entry is removed.
        boolean makingCurrent = heroes.get(heroIndex) == heroButton.getValue();
        heroButton.updateHighlight(!makingCurrent);
        if (makingCurrent) {
            heroes.remove(heroIndex);
        } else {
            // Otherwise, entries after heroIndex are trimmed before the append. For example, with
            // size 5 and heroIndex 1, three are removed, leaving 2, and the add makes 3.
            int heroesToRemove = heroes.size() - 1 - heroIndex;
            for (int i = 0; i < heroesToRemove; i++) {
                heroes.removeLast();
            }

            heroes.add((LootItemKind) heroButton.getValue());
        }

        // Lock the hero selection
        panel.selection.setSelectionLocked(true);
    }
}
