/*
 * Wraps one HeroesForHire request given at construction. After reset(), getRequest() returns null.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.network.messages.HeroesForHire;

public class RequestState extends BaseEffect {

    private HeroesForHire request;

    public RequestState(HeroesForHire id) {
        this.request = id;
    }

    @Override
    public void reset() {
        this.request = null;
    }

    public final HeroesForHire getRequest() {
        return this.request;
    }
}
