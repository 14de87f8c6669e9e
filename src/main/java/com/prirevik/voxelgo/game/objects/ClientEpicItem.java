/*
 * Client-side wrapper around an EpicGearData record that exposes hero type, level, XP and three
 * per-rank values through the EpicGear interface. Per-rank bonus, amount and cap live in separate
 * maps keyed by GearRank, and each getter falls back to BonusType.DEFAULT or 0 when the rank has
 * no entry. copy builds a fresh record and fills it field by field rather than sharing this one.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.EpicGearData;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;

public final class ClientEpicItem implements EpicGear {
    private EpicGearData data;

    public ClientEpicItem() {
        // Starts with empty gear data, so getBonus, getAmount and getCap return their defaults
        // until set.
        this(new EpicGearData());
    }

    /**
     * Keeps the given record itself, so setters on this object also change it for anyone else
     * holding that record.
     */
    public ClientEpicItem(EpicGearData data) {
        this.data = data;
    }

    @Override
    public final HeroType getKind() {
        return this.data.type;
    }

    public final void setKind(HeroType kind) {
        this.data.type = kind;
    }

    @Override
    public final int getLevel() {
        return this.data.level;
    }

    @Override
    public final void setLevel(int level) {
        this.data.level = level;
    }

    @Override
    public final int getXp() {
        // XP is read from the record's stars field, and setXp writes the same field.
        return this.data.stars;
    }

    public final void setXp(int xp) {
        this.data.stars = xp;
    }

    public final ClientEpicItem copy() {
        ClientEpicItem copy = new ClientEpicItem(new EpicGearData());
        copy.setKind(this.data.type);
        copy.setLevel(this.data.level);
        copy.setXp(this.data.stars);
        // Walks every rank, so the copy gets an explicit map entry for each rank, including
        // defaults for ranks the source never set; its getters still return the same values.
        GearRank[] ranks;
        int count = (ranks = GearRank.getValues()).length;

        for (int i = 0; i < count; ++i) {
            GearRank rank = ranks[i];
            copy.setGrade(rank, this.getBonus(rank));
            copy.setCap(rank, this.getCap(rank));
            copy.setAmount(rank, this.getAmount(rank));
        }

        return copy;
    }

    @Override
    public final BonusType getBonus(GearRank rank) {
        // Only a missing key triggers the default; a rank mapped to null still returns null.
        return this.data.activeBonuses.containsKey(rank) ? this.data.activeBonuses.get(rank) : BonusType.DEFAULT;
    }

    @Override
    public final void setGrade(GearRank rank, BonusType grade) {
        this.data.activeBonuses.put(rank, grade);
    }

    @Override
    public final long getAmount(GearRank rank) {
        return this.data.polishValues.containsKey(rank) ? this.data.polishValues.get(rank).longValue() : 0L;
    }

    @Override
    public final void setAmount(GearRank rank, long amount) {
        this.data.polishValues.put(rank, amount);
    }

    @Override
    public final long getCap(GearRank rank) {
        return this.data.shineValues.containsKey(rank) ? this.data.shineValues.get(rank).longValue() : 0L;
    }

    @Override
    public final void setCap(GearRank rank, long cap) {
        this.data.shineValues.put(rank, cap);
    }

    @Override
    public final String toString() {
        return "ClientEpicItem [data=" + this.data + "]";
    }
}
