/*
 * Answers which major campaign stages, basic and elite, list an item among their primary loot. It
 * uses a reverse index that is built lazily on the first non-stone lookup and kept in a static
 * map. The map stays until clearCache drops it, so until then lookups keep answering from the
 * level stats as they were when it was built. Stones bypass the index and are answered by the
 * content stats.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.collect.IdMap;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class CampaignLevelIndex {
  
  /**
   * Returns the basic and elite campaign levels whose primary loot includes {@code item}. Stones are looked up
   * through the content stats instead.
   */
  public static Collection<RewardEntry> getLevelsDroppingItem(LootItemKind item) {
    if (ItemStats.getCategory(item) == ItemCategory.STONE) {
      return ContentHelper.getContentStats().getEliteNodeSources(item);
    }
    // Basic stages are indexed before elite ones into the same map, so within an item's list all
    // basic stages come first.
    if (dropLevels == null) {
      dropLevels = new IdMap<>(LootItemKind.class);
      indexCampaignLevels(BattleMode.CAMPAIGN_BASIC);
      indexCampaignLevels(BattleMode.CAMPAIGN_ELITE);
    }
    Array<RewardEntry> ret = dropLevels.get(item);
    // An unknown item gets an empty list rather than null, and a known item gets a fixed-size list
    // copied from its stage array.
    return ret == null ? Collections.<RewardEntry>emptyList() : java.util.Arrays.asList(ret.toArray(RewardEntry.class));
  }
  
  private static void indexCampaignLevels(BattleMode dungeonType) {
    // One scratch array is shared by every stage in the loop.
    Array<LootItemKind> possibleDrops = new Array<>();
    CampaignStats$CampaignLevelStats levelStats = CampaignStats.getLevelStats(dungeonType);
    // getNumLevels is used as the chapter count for this loop.
    int numChapters = levelStats.getNumLevels();
    for (int chapterNum = 0; chapterNum < numChapters; chapterNum++) {
      int numLevels = levelStats.getStageCount(chapterNum);
      for (int levelNum = 0; levelNum < numLevels; levelNum++) {
        // Only major stages go into the index.
        if (!levelStats.isMajorStage(chapterNum, levelNum)) {
          continue;
        }
        // A single RewardEntry per stage is shared by every item list that it appears in.
        RewardEntry stage = new RewardEntry(dungeonType, chapterNum, levelNum);
        levelStats.fillPrimaryLoot(chapterNum, levelNum, possibleDrops);
        for (LootItemKind item : possibleDrops) {
          Array<RewardEntry> stages = dropLevels.get(item);
          if (stages == null) {
            stages = new Array<>();
            dropLevels.put(item, stages);
          }
          stages.add(stage);  
        }
      }
    }
  }
  
  public static void clearCache() {
    dropLevels = null;
  }
  
  /**
   * Null until the first lookup and after clearCache. Each list holds stages in mode, then
   * chapter, then level order.
   */
  private static Map<LootItemKind, Array<RewardEntry>> dropLevels;
  
}
