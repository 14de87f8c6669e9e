/*
 * Tween callback: when its tween fires an event, it clears the screen's user-interaction flag and
 * opens a trap window for the stored dungeon entity on that screen's dungeon.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonTrapWindow;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class DungeonEncounterListener implements TweenCallback {

    private DungeonMapScreen screen;
    private DungeonEntity encounter;

    DungeonEncounterListener(DungeonMapScreen screen, DungeonEntity encounter) {
        this.screen = screen;
        this.encounter = encounter;
    }

    @Override
    public final void onEvent(int index, BaseTween<?> source) {
        screen.setUserInteracted(false);
        new DungeonTrapWindow(screen, screen.dungeon, encounter).show();
    }

}
