/*
 * Adapts a HeroEssenceTierData message into hero essence slots keyed by EssenceTier. getSlot and
 * removeSlot wrap the stored HeroEssenceData in a SlotEntryView, and putSlot converts a view back
 * to network form through MessageConverter. A slot counts as empty when its map value is null.
 */
package com.prirevik.voxelgo.game.objects.slots;

import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroEssenceData;
import com.prirevik.voxelgo.network.messages.HeroEssenceTierData;
import com.prirevik.voxelgo.network.messages.Tier;

public final class SlotBag {

    private int capacity = 0;
    private HeroEssenceTierData store;

    public SlotBag(HeroEssenceTierData store, int capacity) {
        this.store = store;
        this.capacity = capacity;
    }

    /**
     * Modifies the header for this slot collection
     * @param header
     */
    public final void setHeader(Tier header) {
        this.store.tier = header;
    }

    /**
     * Obtains the header from this slot collection
     * @return entry
     */
    public final Tier getHeader() {
        return this.store.tier;
    }

    /**
     * Obtains a specific slot, if present
     * @param slot
     * @return entry
     */
    public final SlotEntryView getSlot(EssenceTier slot) {
        HeroEssenceData entry = this.store.states.get(slot);
        if (entry != null) {
            SlotEntryView view = new SlotEntryView(entry);
            // Outside release builds a positive capacity is written into the entry's
            // ascensionLevel. The view wraps the stored entry, so this changes the message itself.
            if (GameConfig.buildType != BuildType.RELEASE && this.capacity > 0) {
                view.setFlags(this.capacity);
            }
            return view;
        }
        return null;
    }

    /**
     * Adds or modifies a slot
     * @param slot
     * @param entry
     */
    public final void putSlot(EssenceTier slot, SlotEntryView entry) {
        this.store.states.put(slot, MessageConverter.toNetworkProgress(entry));
    }

    /**
     * Removes a slot
     * @param slot
     */
    public final SlotEntryView removeSlot(EssenceTier slot) {
        // Stores null rather than removing the key, so the slot stays in the map but countOccupied
        // counts it as empty. The previous entry, if any, is returned wrapped.
        HeroEssenceData entry = this.store.states.put(slot, null);
        if (entry != null) {
            return new SlotEntryView(entry);
        }
        return null;
    }

    public final int countOccupied() {
        // Only keys from EssenceTier.getConstants() are counted: with three of five tiers
        // non-null, the result is 3.
        EssenceTier[] tiers = EssenceTier.getConstants();
        int count = 0;
        for (EssenceTier slot : tiers) {
            if (this.store.states.get(slot) != null) {
                count++;
            }
        }
        return count;
    }

}
