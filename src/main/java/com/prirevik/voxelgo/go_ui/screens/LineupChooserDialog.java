package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;

final class LineupChooserDialog extends BaseDialog {
    /**
     * Shows up to maxCount slot buttons for one side, walking slots in enum order; maxCount 3 for
     * attackers gives ATTACKER_1 to ATTACKER_3.
     */
    public LineupChooserDialog(boolean attackers, int maxCount) {
        super("Choose lineup for " + (attackers ? "attackers" : "defenders"));
        int count = 1;

        // count starts at 1, so the loop stops once maxCount buttons exist; maxCount 0 or below
        // shows none.
        for(int i = 0; i < LineupSlot.values().length && count <= maxCount; ++i) {
            LineupSlot slot = LineupSlot.values()[i];
            // skip slots that belong to the other side
            if ((slot.toString().contains("ATTACKER") && !attackers || slot.toString().contains("DEFENDER") && attackers) == false) {
                // Each button is labelled with the slot's current entry and registered in
                // slotButtons so it can be updated later.
                WrappedTextButton button = WidgetFactory.pillButtonSized(super.skin, RandomCombatSimulatorScreen.lineupSlots.get(slot).toString(), 16, StandardButtonStyle.BLUE);
                button.addListener(new LineupChoiceListener(this, slot));
                RandomCombatSimulatorScreen.slotButtons.put(slot, button);
                super.topTable.add(button);
                super.topTable.row();
                ++count;
            }
        }

    }
}
