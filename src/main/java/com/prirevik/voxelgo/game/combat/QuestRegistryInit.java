package com.prirevik.voxelgo.game.combat;

/**
 * Instantiated from the static initializer of {@link WarStatsTracker}.
 */
final class QuestRegistryInit {
}
