/*
 * Stand-in for the offer wall SDK's player metadata builder, which no registry here serves. Only
 * the members the game calls: set the player id, then build.
 */
package com.seldara.android;

public final class c_2 {
    private String playerId;

    /** Sets the player id; returns this builder. */
    public c_2 a(String playerId) {
        this.playerId = playerId;
        return this;
    }

    /** Builds the metadata with the values set so far. */
    public b_2 a() {
        return new b_2(playerId);
    }
}
