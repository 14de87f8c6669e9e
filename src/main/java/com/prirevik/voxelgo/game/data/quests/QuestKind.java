/*
 * Quest kind enum with a single constant, SPEC.
 */
package com.prirevik.voxelgo.game.data.quests;

public enum QuestKind {
    SPEC(0);

    QuestKind(int value) {
    }
}
