/*
 * Holds a loot filter made of an item kind, a resource type and an ember shard type, each DEFAULT
 * when unset, plus a minValue and a rank, and turns it into a RewardDrop message. The three
 * is...Only checks report whether exactly one of the types has been set.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public final class ObjectFilter {
    public LootItemKind targetType;
    public ResourceType teamType;
    public int minValue;
    public int rank;
    public EmberShardType modeType;

    public ObjectFilter() {
        this.targetType = LootItemKind.DEFAULT;
        this.teamType = ResourceType.DEFAULT;
        this.minValue = 0;
        this.rank = 0;
        this.modeType = EmberShardType.DEFAULT;
    }

    /**
     * True only when the item kind is set and the other two types are still DEFAULT. The two
     * checks below follow the same pattern for their own type.
     */
    public final boolean isTargetTypeOnly() {
        return this.targetType != LootItemKind.DEFAULT && this.teamType == ResourceType.DEFAULT && this.modeType == EmberShardType.DEFAULT;
    }

    public final boolean isTeamTypeOnly() {
        return this.teamType != ResourceType.DEFAULT && this.targetType == LootItemKind.DEFAULT && this.modeType == EmberShardType.DEFAULT;
    }

    public final boolean isModeTypeOnly() {
        return this.modeType != EmberShardType.DEFAULT && this.targetType == LootItemKind.DEFAULT && this.teamType == ResourceType.DEFAULT;
    }

    public final RewardDrop toMessage() {
        RewardDrop drop = new RewardDrop();
        drop.itemType = this.targetType;
        drop.resourceType = this.teamType;
        // Rank only decides whether the drop has a quantity: any positive rank gives 1, and zero
        // or a negative rank gives 0. minValue is not copied into the message.
        drop.quantity = this.rank > 0 ? 1 : 0;
        drop.emberShardData.type = this.modeType;
        drop.emberShardData.accountLevelSnapshot = -1;
        return drop;
    }
}
