/*
 * Accepts a dungeon entity view only when it is not yet activated and DungeonHelper classifies its
 * type as a combat type.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;

final class OpenTilePredicate implements Predicate<DungeonEntityView> {
    @Override
    public final boolean evaluate(DungeonEntityView dungeonEntityView) {
        return !dungeonEntityView.isActivated() && DungeonHelper.isCombatType(dungeonEntityView.getType());
    }
}
