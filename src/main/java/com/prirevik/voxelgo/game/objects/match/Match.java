package com.prirevik.voxelgo.game.objects.match;

import com.prirevik.voxelgo.network.messages.WarType;

/** View of basic Match data and its two teams. */
public interface Match {
    /**
     * Each getter reads from the same backing message, so the values reflect that message at call
     * time.
     */
    WarType getKind();
    long    getId();
    boolean isFinished();
    long    getStartTime();
    long    getEndTime();

    /**
     * Side one and side two are built once per match and the same objects are returned on every
     * call.
     */
    Team    getSideOne();
    Team    getSideTwo();

    int     getRound();
}
