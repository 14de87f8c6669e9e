/*
 * Filters and forwards taps on gear slots. During the early intro tutorial, a tap on any slot but
 * ONE shows a timed error and stops there. Otherwise it fires a tutorial button event for the
 * tapped slot, toggles selection and passes the tap on to the window's select listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static app.SupportUtils.game;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.Map;

/**
 * Listener for tapping the gear slots.
 */
final class SlotSelectHandler implements ItemSelectListener {
    private HeroSummaryWindow window;

    SlotSelectHandler(HeroSummaryWindow window) {
        this.window = window;
    }

    @Override
    public void onItemSelected(UnitData hero, SlotNumber slotNumber) {
        // Before step 58 of the intro tutorial only slot ONE can be selected; a player with no
        // intro progress has none to finish (TutorialManager.isTypeComplete)
        if (game.getUser().getTutorialProgress(TutorialType.INTRO) != null && game.getUser().getTutorialProgress(TutorialType.INTRO).getStep() < 58 && slotNumber != SlotNumber.ONE) {
            game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.spriteSlot145, false);
            return;
        }

        TutorialEvent.fireButtonPressed(window.slots.get(slotNumber));

        // Tapping the selected slot clears it, and tapping another selects only that one: with ONE
        // selected, tapping ONE leaves none selected, while tapping TWO selects TWO and clears
        // ONE.
        for (Map.Entry<SlotNumber, GearSlot> entry : window.slots.entrySet()) {
            boolean selected = slotNumber == entry.getKey();

            if (entry.getValue().getSelected()) {
                selected = false;
            }
            entry.getValue().setSelected(selected);
        }

        // The outer listener is told even when the tap cleared the selection.
        if (window.selectListener != null) {
            window.selectListener.onItemSelected(hero, slotNumber);
        }
    }
}
