/*
 * Handles a press of the well window's drink button. If a hero is still required it only shows a
 * hint. Otherwise it works out the well's effect, with a missing well giving an explosion, and
 * stores it in the owner's pendingType. It then switches the owner to the activated view, or, for
 * a revive that has no target, clears pendingType and returns to the available view.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RoomEffectType;

final class DrinkListener extends VisibleClickListener {
    private WellWindow owner;
    private boolean needsHero;

    /**
     * needsHero is fixed when the button is built; picking a hero later works because applyMode
     * rebuilds the buttons with a fresh listener.
     */
    DrinkListener(WellWindow owner, boolean needsHero, Button drinkButton) {
        this.owner = owner;
        this.needsHero = needsHero;
        this.drinkButton = drinkButton;
    }

    private Button drinkButton;

    @Override
    public final void onClick(InputEvent event) {
        if (this.needsHero) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.drinkDisabledHint);
        } else {
            if (this.owner.well == null) {
                //get explosion
                this.owner.pendingType = RoomEffectType.EXPLOSION;
            } else {
                this.owner.pendingType = DungeonHelper.getWellEffectAt(this.owner.dungeon, this.owner.well.getCount());
            }

            //no target
            if (this.owner.pendingType == RoomEffectType.REVIVE && !this.owner.canRevive) {
                this.owner.applyMode(WellMode.AVAILABLE);
                this.owner.pendingType = null;
            } else {
                //drink from well
                this.owner.applyMode(WellMode.ACTIVATED);
                // Only a successful drink reports the button press to the tutorial.
                TutorialEvent.fireButtonPressed(drinkButton);
            }
        }
    }
}
