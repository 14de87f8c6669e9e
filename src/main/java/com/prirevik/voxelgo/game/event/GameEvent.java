package com.prirevik.voxelgo.game.event;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.prirevik.voxelgo.game.effects.BaseEffect;

/**
 * Global game event with no owner; listeners tell the kinds apart by getType.
 */
public class GameEvent extends BaseEffect {

    /**
     * The kinds of game event.
     */
    public static enum GameEventType {
        COMBAT_START,
        COMBAT_END
    }

    private GameEventType type;

    public static GameEvent createCombatStart() {
        return create(GameEventType.COMBAT_START);
    }

    public static GameEvent createCombatEnd() {
        return create(GameEventType.COMBAT_END);
    }

    // Takes an instance from its pool and lets it remember that pool for its later release.
    private static GameEvent create(final GameEventType type) {
        final Pool<GameEvent> pool = Pools.get(GameEvent.class);
        final GameEvent result = pool.obtain();
        result.setPool(pool);
        result.type = type;
        return result;
    }

    public final GameEventType getType() {
        return this.type;
    }

    @Override
    public void reset() {
        this.type = null;
    }
}
