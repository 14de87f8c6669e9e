package com.prirevik.voxelgo.simulation;

/**
 * A change a {@link DamageSource} carries for its hits: held in the source's modifier list (applied
 * with the damage) or its post-modifier list (applied after it), and copied along with the source.
 */
public interface DamageModifier {
}
