/*
 * Accepts a dungeon entity view whenever DungeonHelper.isTrapTile is true for its type, whatever
 * its activation state.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;

final class TrapTilePredicate implements Predicate<DungeonEntityView> {
    @Override
    public final boolean evaluate(DungeonEntityView dungeonEntityView) {
        return DungeonHelper.isTrapTile(dungeonEntityView.getType());
    }
}
