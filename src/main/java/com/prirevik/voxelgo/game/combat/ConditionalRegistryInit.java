package com.prirevik.voxelgo.game.combat;

/**
 * Instantiated from the static initializer of {@link WarStatsTracker}, after
 * {@link QuestRegistryInit}, when the runtime check allows it.
 */
final class ConditionalRegistryInit {
}
