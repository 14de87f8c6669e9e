/*
 * Shows the rolled trap result in manual mode, 1.5 seconds after the choose click. It styles the
 * header, displays the result through `showResult`, adds a proceed button that closes the dialog,
 * and announces the settle event to the tutorial system.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

final class TrapResultTask implements Runnable {
    final TrapChooseClickListener window;
    private boolean jackpot;
    TrapResultTask(TrapChooseClickListener window, boolean jackpot) {
        this.window = window;
        this.jackpot = jackpot;
    }

    public void run() {
        // The victory header appears for `NONE` (the `jackpot` flag) and for `JACKPOT`; only
        // `JACKPOT` also shows the star burst.
        if(this.jackpot || this.window.window.trapType == CombatEffectType.JACKPOT) {
            window.window.headerImage.setDrawable(window.window.skin.getDrawable("base/retheme/main_header_victory"));
            if(this.window.window.trapType == CombatEffectType.JACKPOT) {
                this.window.window.starBurst.show();
            }
        }
        this.window.window.showResult(this.window.window.trapType, this.window.dungeon);
        // `JACKPOT` and `NONE` get the plain continue label; every other effect gets the
        // after-trap label.
        Button proceedButton = WidgetFactory.pillButton(this.window.window.skin, this.window.window.trapType == CombatEffectType.JACKPOT || this.window.window.trapType == CombatEffectType.NONE ? UiResources.continueText : UiResources.continueAfterTrapText);
        proceedButton.addListener(new TrapContinueClickListener(this));
        // This replaces the hidden choose button in the action slot.
        this.window.window.actionContainer.setActor(proceedButton);

        EventBus.send(
                EffectFactory
                        .createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.DUNGEON_TRAP_WINDOW_SETTLE));
    }
}
