package com.prirevik.voxelgo.game.buff;

public interface LabeledBuff {
    String getLabel();

    /**
     * Reports whether this labeled buff blocks.
     */
    boolean isBlocking();

    /**
     * Buffs persist by default; short-lived ones override this with false.
     */
    default boolean isPersistent() {
        return true;
    }

    /**
     * Buffs can be dispelled by default; triggers and watchers that must survive a dispel override
     * this with false.
     */
    default boolean isDispellable() {
        return true;
    }

    /**
     * Buffs can be removed by default; ones held for a whole skill override this with false.
     */
    default boolean isRemovable() {
        return true;
    }
}
