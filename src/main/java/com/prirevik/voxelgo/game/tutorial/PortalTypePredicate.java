/*
 * A filter that DungeonReviveHeroesStep passes to the dungeon's filterEntitiesAt. It accepts
 * entities whose type is in the given collection.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;

import java.util.Collection;

final class PortalTypePredicate implements Predicate<DungeonEntityView> {

    private DungeonReviveHeroesStep owner;
    private Collection types;

    PortalTypePredicate(DungeonReviveHeroesStep owner, Collection types) {
        this.owner = owner;
        this.types = types;
    }

    @Override
    public boolean evaluate(DungeonEntityView entity) {

        // Membership uses equals, so only values of the entity type's own enum match.
        return types.contains(entity.getType());
    }
}
