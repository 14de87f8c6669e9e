/*
 * Rolls the trap effect when the choose button is clicked in manual mode. It stores the effect on
 * the dialog, works out a stop index for each reel, and schedules the three reel stops and then
 * the result task. The package-visible fields let those scheduled tasks reach the dialog, the
 * dungeon and the reels.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.TrapReel;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

import java.util.Random;

final class TrapChooseClickListener extends VisibleClickListener {
    final DungeonTrapWindow window;
    private Button button;
    private DungeonEntity trap;
    private Random random;
    final DungeonInstance dungeon;
    final TrapReel slot1;
    final TrapReel slot2;
    final TrapReel slot3;

    TrapChooseClickListener(DungeonTrapWindow window, Button button, DungeonEntity trap, Random random, DungeonInstance dungeon, final TrapReel slot1, final TrapReel slot2, final TrapReel slot3) {
        this.window = window;
        this.button = button;
        this.trap = trap;
        this.random = random;
        this.dungeon = dungeon;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Hide the select button
        button.setVisible(false);
        // Hiding the button keeps it from receiving hits, so the roll runs only once.
        if(trap == null) {
            CombatEffectType[] all = CombatEffectType.getAllValues();
            // Without a trap entity, the effect is picked uniformly from all values and a warning
            // is logged.
            this.window.trapType = all[this.random.nextInt(all.length)];
            DungeonTrapWindow.log.warn("No trap provided to DungeonTrapWindow!");
        } else {
            window.trapType = DungeonHelper.rollTrapEffect(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), this.dungeon, this.trap);
        }
        // True only for `NONE`; `TrapResultTask` reads it to choose the victory header.
        boolean jackpot = window.trapType == CombatEffectType.NONE;
        // A real effect puts its own reel index on the first reel; `NONE` puts a random 0 to 7
        // there.
        int slotIndex = window.trapType != CombatEffectType.NONE ? TrapReel.trapTypeIndex(window.trapType) : random.nextInt(8);
        int thirdIndex;
        int altIndex2;
        // Any effect other than `NONE` lines up all three reels on one index.
        if(!jackpot) {
            thirdIndex = slotIndex;
            altIndex2 = thirdIndex;
        } else {
            // A miss keeps at least one reel different from the first
            altIndex2 = random.nextInt(7);
            // For a first index of 5, a draw of 5 or 6 becomes 6 or 7, so the second reel never
            // shows 5. The following branch then makes one of the later reels repeat 5, or rerolls
            // the third while skipping 5.
            if(altIndex2 >= slotIndex) {
                altIndex2++;
            }
            if(random.nextFloat() < 0.5) {
                if(random.nextBoolean()) {
                    thirdIndex = altIndex2;
                    altIndex2 = slotIndex;
                } else {
                    thirdIndex = slotIndex;
                }
            } else {
                thirdIndex = random.nextInt(7);
                if(thirdIndex == slotIndex) {
                    thirdIndex++;
                }
            }
        }

        // Stops come 0.2 seconds apart, and the result at 1.5 seconds lands after the last stop.
        UiIconPaths.runAfterDelay(new FirstSlotRevealTask(this, slotIndex), 0.1f);
        UiIconPaths.runAfterDelay(new SecondSlotRevealTask(this, altIndex2), 0.3f);
        UiIconPaths.runAfterDelay(new ThirdSlotRevealTask(this, thirdIndex), 0.5f);

        UiIconPaths.runAfterDelay(new TrapResultTask(this, jackpot), 1.5f);
    }
}
