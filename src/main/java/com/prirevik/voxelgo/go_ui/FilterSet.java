/*
 * Holds one shared instance of each item and unit filter as a static constant, so callers reuse
 * the same objects instead of creating new ones. None of the filter classes has fields, so one
 * instance can serve every caller. The filter classes are package-private, so code outside this
 * package reaches them only through these fields.
 */
package com.prirevik.voxelgo.go_ui;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.LootItemKind;

public abstract class FilterSet {
    /**
     * Tests the unit's level, not a count: it accepts units whose getLevel() is above zero.
     */
    public static final ValueFilter<UnitData> positiveCount = new PositiveCountFilter();
    public static final ValueFilter<UnitData> unitShardsIncomplete = new UnitShardsIncompleteFilter();
    public static final ValueFilter<LootItemKind> nonExcluded = new NonExcludedItemFilter();
    public static final ValueFilter<LootItemKind> gear = new GearItemFilter();
    public static final ValueFilter<LootItemKind> miscOrTrash = new MiscItemFilter();
    /**
     * Also accepts REEL items, because it delegates to shardOrReel as well as epicGearShard.
     */
    public static final ValueFilter<LootItemKind> shardOrEpicShard = new ShardOrEpicShardFilter();
    public static final ValueFilter<LootItemKind> ascensionShard = new AscensionShardItemFilter();
    public static final ValueFilter<LootItemKind> shardOrReel = new ShardOrReelItemFilter();
    public static final ValueFilter<LootItemKind> epicGearShard = new EpicGearShardItemFilter();
    public static final ValueFilter<LootItemKind> stone = new StoneItemFilter();
    public static final ValueFilter<LootItemKind> reel = new ReelItemFilter();
    public static final ValueFilter<LootItemKind> heroEssence = new HeroEssenceItemFilter();
}
