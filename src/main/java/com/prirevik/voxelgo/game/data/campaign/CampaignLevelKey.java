/*
 * Context handed to the campaign drop-table conditions. It holds the player plus the campaign
 * mode, chapter and node being evaluated, and these fields are what EliteColumn,
 * ChapterNumberColumn and NodeNumberColumn read.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.voxelgo.game.condition.ConditionContext;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class CampaignLevelKey extends ConditionContext {

  public CampaignLevelKey(Player gameState, BattleMode dungeonMode, int chapterNum, int nodeNum) {
    super(gameState);
    this.campaignType = dungeonMode;
    this.chapterNumber = chapterNum;
    this.nodeNumber = nodeNum;
  }

  public final BattleMode campaignType;

  public final int chapterNumber;
  public final int nodeNumber;

}
