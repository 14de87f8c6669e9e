package com.prirevik.voxelgo.game.event;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.prirevik.voxelgo.game.effects.TargetedState;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Sent when a buff adds bonus damage to a hit: the damage before the bonus and the added part
 * only. Like the other hit events, it reports the target as owner.
 */
public class DamageBonusEvent extends TargetedState<GameEntity, GameEntity> {
    private float damage;
    private float bonus;

    public DamageBonusEvent() {
        super(false);
    }

    /**
     * Takes an event from its pool and fills it; it goes back to that pool when released.
     */
    public static DamageBonusEvent create(GameEntity source, GameEntity target, float damage, float bonus) {
        Pool<DamageBonusEvent> pool = Pools.get(DamageBonusEvent.class);
        DamageBonusEvent result = pool.obtain();
        result.setPool(pool);
        result.setAttacker(source);
        result.setTarget(target);
        result.damage = damage;
        result.bonus = bonus;
        return result;
    }

    public final float getDamage() {
        return this.damage;
    }

    public final float getBonus() {
        return this.bonus;
    }

    @Override
    public void reset() {
        super.reset();
        this.damage = 0.0F;
        this.bonus = 0.0F;
    }
}
