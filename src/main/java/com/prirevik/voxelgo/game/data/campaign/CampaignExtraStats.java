/*
 * Defines the campaign_extra.tab drop table, keyed by CampaignLevelKey. Its rows can be filtered
 * on three condition columns: elite mode, node number and chapter number. After each parse it
 * clears CampaignStats.stoneSourceCache.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.condition.TeamConditions;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

public final class CampaignExtraStats extends VGODropTableStats<CampaignLevelKey> {

  public CampaignExtraStats() {
    super("campaign_extra.tab", createConditions());
  }

  private static TeamConditions<CampaignLevelKey> createConditions() {
    TeamConditions<CampaignLevelKey> conditions = new TeamConditions<>("ROOT", "DISPLAY");
    conditions.register("Elite", new EliteColumn(SimpleDTVariable$Type.BOOLEAN));
    conditions.register("NodeNumber", new NodeNumberColumn());
    conditions.register("ChapterNumber", new ChapterNumberColumn());
    return conditions;
  }

  @Override
  protected final void afterParse() {
    super.afterParse();
    // Cleared only after super.afterParse has finished, so nothing cached from the previous
    // table's data outlives the new parse.
    CampaignStats.stoneSourceCache.set(null);
  }

}
