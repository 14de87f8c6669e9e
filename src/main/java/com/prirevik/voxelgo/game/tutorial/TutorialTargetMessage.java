/*
 * A UI command that carries one game entity as a tutorial target, set in the constructor and read
 * through getTarget.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.objects.GameEntity;

public final class TutorialTargetMessage extends UiCommand{
    private GameEntity target;
    private boolean completed;
    public TutorialTargetMessage(final GameEntity target) {
        this.target = target;
        completed = false;
    }

    public GameEntity getTarget() {
        return target;
    }
}
