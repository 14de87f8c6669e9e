/*
 * Holds a Tier and an EssenceTier together as the key of one slot, fixed at construction.
 */
package com.prirevik.voxelgo.game.objects.slots;

import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.Tier;

public final class SlotKey {

    private Tier header;
    private EssenceTier slotType;

    public SlotKey(Tier header, EssenceTier slot) {
        this.header = header;
        this.slotType = slot;
    }

}
