/*
 * A mutable CurrencyStack slot holding a reward drop, a count, a resource category, and locked and
 * visible flags, with a plain setter for each.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public final class ItemSlot implements CurrencyStack {
    private RewardDrop item;
    private int count;
    private ResourceType category;
    private boolean locked;
    private boolean visible;

    /**
     * Starts with a new RewardDrop, a count of 0, category DEFAULT, unlocked and not visible.
     */
    public ItemSlot() {
        this.item = new RewardDrop();
        this.count = 0;
        this.category = ResourceType.DEFAULT;
        this.locked = false;
        this.visible = false;
    }

    @Override
    public final void setItem(RewardDrop item) {
        // Replaces the held drop outright with the reference given; nothing is merged or checked.
        this.item = item;
    }

    @Override
    public final RewardDrop getItem() {
        return this.item;
    }

    public final void setCategory(ResourceType category) {
        this.category = category;
    }

    @Override
    public final ResourceType getCategory() {
        return this.category;
    }

    /**
     * There is no range check: any int, including a negative one, is stored as given.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final boolean isLocked() {
        return this.locked;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }
}
