package com.prirevik.voxelgo.game.combat;

/**
 * An empty package-private class; it is only created and discarded by QuestManager's static
 * initializer.
 */
final class QuestInitHelper {
    QuestInitHelper() {
    }
}
