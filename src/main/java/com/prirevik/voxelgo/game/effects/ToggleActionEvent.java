/*
 * Targeted event whose base constructor gets true, unlike the other targeted events here.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class ToggleActionEvent extends TargetedState<GameEntity, GameEntity> {
    
    public ToggleActionEvent() {
        super(true);
    }
}
