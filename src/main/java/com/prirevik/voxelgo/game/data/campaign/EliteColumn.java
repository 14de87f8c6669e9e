/*
 * Condition column that labels a CampaignLevelKey "true" for the elite campaign and "false" for
 * any other mode. The type it is given is passed to AbstractNameSet unchanged.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class EliteColumn extends AbstractNameSet {

  EliteColumn(SimpleDTVariable$Type filter) {
    super(filter);
  }

  @Override
  public final String label(Object o) {
    return Boolean.toString(((CampaignLevelKey) o).campaignType == BattleMode.CAMPAIGN_ELITE);
  }

}
