/*
 * Listener for anim-owner events. It spawns the event's effect through the battle screen's scene
 * renderer, then attaches two gale strike trail variants to the event's owner entity.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.display.TrailDisplayDataUtil;
import com.prirevik.voxelgo.game.effects.AnimOwnerState;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.UnitType;

final class TrailEventHandler implements EventListener2 {
    private BattleAttackScreen screen;

    TrailEventHandler(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Requires an AnimOwnerState event, and its owner must be a GameEntity, or the casts below
        // throw ClassCastException.
        final AnimOwnerState animState = (AnimOwnerState)event;
        screen.sceneRenderer.spawnAnimOwnerEffect(animState);

        // Attach both gale strike trails to the event's owner
        screen.sceneRenderer.addTrailWithCurve(TrailDisplayDataUtil.getTrail(UnitType.MOTHER_NATURE, "vfx_skill1_galeStrike_trail"), (GameEntity)animState.getOwner(), 1.75f, 3.0f, 1.0f, 3.5f, 0.35f, 0.6f, 0.0f, 3.75f);

        // The second trail differs only by the plus suffix in its name; every curve argument
        // matches the first call.
        screen.sceneRenderer.addTrailWithCurve(TrailDisplayDataUtil.getTrail(UnitType.MOTHER_NATURE, "vfx_skill1_galeStrike_trail+"), (GameEntity)animState.getOwner(), 1.75f, 3.0f, 1.0f, 3.5f, 0.35f, 0.6f, 0.0f, 3.75f);

    }
}
