package com.prirevik.voxelgo.game.objects.slots;

import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;

/**
 * Accessor contract for one slot; implementations may read and write shared message data directly.
 */
public interface SlotEntry {
    // Modifies the stack property for this hero
    void setStack(RarityTier stack);

    // Obtains the stack property for this hero
    RarityTier getStack();

    // Obtains the bundle property for this slot
    PowerType getBundle();

    // Modifies the flags for this slot
    void setFlags(int flags);

    // Obtains the meta property for this slot
    HeroRole getMeta();

    // Gets the count property for this slot
    int getCount();

    // Obtains the expiry property for this slot
    long getExpiry();

    // Modifies the count property for this slot
    void setCount(int count);

    // Obtains the flags for this hero
    int getFlags();
}
