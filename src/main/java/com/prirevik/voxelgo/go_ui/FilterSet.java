package com.prirevik.voxelgo.go_ui;

import com.helpshift.util.x;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.LootItemKind;

public abstract class FilterSet {
    /**
     * Shared stateless predicates for filtering units and loot kinds. Each is built once at class
     * load, so callers reuse these instances rather than creating new ones.
     */
    public static final x<UnitData> positiveCount = new PositiveCountFilter();
    public static final x<UnitData> unitShardsIncomplete = new UnitShardsIncompleteFilter();
    public static final x<LootItemKind> nonExcluded = new NonExcludedItemFilter();
    public static final x<LootItemKind> gear = new GearItemFilter();
    public static final x<LootItemKind> miscOrTrash = new MiscItemFilter();
    /**
     * Delegates to shardOrReel and epicGearShard, so changes to either of those change this filter
     * too.
     */
    public static final x<LootItemKind> shardOrEpicShard = new ShardOrEpicShardFilter();
    public static final x<LootItemKind> ascensionShard = new AscensionShardItemFilter();
    public static final x<LootItemKind> shardOrReel = new ShardOrReelItemFilter();
    public static final x<LootItemKind> epicGearShard = new EpicGearShardItemFilter();
    public static final x<LootItemKind> stone = new StoneItemFilter();
    public static final x<LootItemKind> reel = new ReelItemFilter();
    public static final x<LootItemKind> heroEssence = new HeroEssenceItemFilter();
}
