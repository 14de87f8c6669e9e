package com.prirevik.voxelgo.game.objects;

/**
 * Root entity of the world. It carries the largest float HP, so it is never treated as depleted.
 */
final class WorldRootObject extends GameEntity {

    private SimulationWorld world;

    WorldRootObject(SimulationWorld simulationWorld, ObjectManager objectManager) {
        super(objectManager);
        this.world = simulationWorld;
    }

    @Override
    public final float getMaxHP() {
        return Float.MAX_VALUE;
    }

    @Override
    public final float getHeightOffset() {
        // The root has no body, so buffs sit at its base like the other non-unit objects.
        return 0f;
    }
}
