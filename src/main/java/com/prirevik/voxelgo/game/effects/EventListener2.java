/*
 * Callback that EventBus calls once for each delivered event of type E.
 */
package com.prirevik.voxelgo.game.effects;

public interface EventListener2<E extends PooledEvent> {

    void onEvent(E event);

}
