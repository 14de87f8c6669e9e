package com.prirevik.voxelgo.game.combat;

/**
 * Gives each thread its own PlanScratch on first use.
 */
final class PlanScratchFactory extends ThreadLocal<PlanScratch> {

    @Override
    protected PlanScratch initialValue() {
        return new PlanScratch();
    }
}
