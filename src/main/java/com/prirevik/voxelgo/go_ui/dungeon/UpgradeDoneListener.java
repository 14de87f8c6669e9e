/*
 * Runs when an upgrade panel opened from a star slot reports a change. It marks the forge screen
 * as rebuilding, disables touch on its shared widgets and starts the crystal reveal for that slot
 * and unit.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class UpgradeDoneListener extends ChangeListener {
    private GearSlotClickListener slotListener;

    UpgradeDoneListener(GearSlotClickListener listener) {
        slotListener = listener;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The rebuilding flag and untouchable widgets stop further taps while playCrystalReveal runs;
        // whatever clears them must also restore touch.
        slotListener.panel.screen.rebuilding = true;
        // These are the table and hero cell that the last GearPanel build stored on the screen.
        slotListener.panel.screen.contentTable5.setTouchable(Touchable.disabled);
        slotListener.panel.screen.hintWidget.setTouchable(Touchable.disabled);
        slotListener.panel.screen.modeTable.setTouchable(Touchable.disabled);
        EpicForgeScreen.playCrystalReveal(slotListener.panel.screen, slotListener.panel.screen.slotAt(slotListener.slot), slotListener.panel.unit);
    }
}
