/*
 * Loads a constants tab via VGOConstantStats and publishes the parsed object as the static
 * CampaignStats.constants that campaign loot code reads.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.stats.VGOConstantStats;

final class CampaignConstantsLoader extends VGOConstantStats {

  CampaignConstantsLoader(String tabName, Class<?> constantsClass) {
    super(tabName, constantsClass);
  }

  @Override
  protected final void onStatsLoaded(Object value) {
    CampaignStats.constants = (CampaignStats$Constants) value;
  }

}
