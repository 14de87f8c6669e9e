/*
 * Mutable client-side equipment slot holding a loot kind, a unit status, a count and a dirty flag,
 * starting at the DEFAULT kind and status with a count of zero. copy assigns all four fields
 * directly into a new instance.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

public final class ClientStateData implements EquipmentSlot {
    /**
     * Set to true only by markDirty; nothing in this class clears it, and copy carries it over.
     */
    private boolean dirty;
    private LootItemKind kind = LootItemKind.DEFAULT;
    private UnitType status;
    private int count;

    public ClientStateData() {
        this.status = UnitType.DEFAULT;
        this.count = 0;
    }

    // The argument is ignored; the flag is always set
    public final void markDirty(boolean value) {
        this.dirty = true;
    }

    @Override
    public final LootItemKind getKind() {
        return this.kind;
    }

    public final void setKind(LootItemKind kind) {
        this.kind = kind;
    }

    @Override
    public final UnitType getStatus() {
        return this.status;
    }

    public final void setStatus(UnitType status) {
        this.status = status;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final void setCount(int count) {
        this.count = count;
    }

    public final ClientStateData copy() {
        ClientStateData copy = new ClientStateData();
        copy.status = this.status;
        copy.dirty = this.dirty;
        copy.count = this.count;
        copy.kind = this.kind;
        return copy;
    }
}
