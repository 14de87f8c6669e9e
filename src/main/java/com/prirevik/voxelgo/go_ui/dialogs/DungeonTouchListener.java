/*
 * Touch handler for the chest dialog: it skips the chest animations and grants the rewards at once
 * when no opening is in progress.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;

final class DungeonTouchListener extends InputListener {
    private DungeonChestDialog owner;

    DungeonTouchListener(DungeonChestDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Both sequences are killed before the rewards are granted, so the running tweens cannot
        // fire callbacks after the rewards are given.
        if (!owner.opening) {
            owner.chestPulseSequence.kill();
            owner.chestOpenSequence.kill();
            owner.grantRewards(owner.dungeon, owner.dungeonEntry);
        }
        TutorialEvent.fireButtonPressed(event.getListenerActor());
        // Returning true claims the touch, so this listener also receives the later touch-up and
        // drag events of that pointer.
        return true;
    }
}
