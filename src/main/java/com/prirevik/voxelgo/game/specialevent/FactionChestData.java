package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * The settings of a faction chest rule: which factions it covers, its cost and the currency the
 * cost is paid in. Two settings are equal when every field is.
 */
final class FactionChestData {
    boolean fury;
    boolean focus;
    boolean finesse;
    int cost;
    ResourceType currency = ResourceType.DIAMONDS;

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (fury ? 1231 : 1237);
        result = prime * result + (focus ? 1231 : 1237);
        result = prime * result + (finesse ? 1231 : 1237);
        result = prime * result + cost;
        result = prime * result + ((currency == null) ? 0 : currency.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FactionChestData other = (FactionChestData) obj;
        return fury == other.fury && focus == other.focus && finesse == other.finesse && cost == other.cost
                && currency == other.currency;
    }
}
