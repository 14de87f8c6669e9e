/*
 * Stand-in for the offer wall SDK's player metadata, which no registry here serves. Only the
 * members the game uses: the player id that c_2 builds it with.
 */
package com.seldara.android;

public final class b_2 {
    final String playerId;

    b_2(String playerId) {
        this.playerId = playerId;
    }
}
