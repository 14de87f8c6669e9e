/*
 * Condition column that matches a CampaignLevelKey by node number, written as a decimal string.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.cache.AbstractNameSet;

import java.util.HashSet;
import java.util.Set;

final class NodeNumberColumn extends AbstractNameSet {

  @Override
  public final String label(Object o) {
    return Integer.toString(((CampaignLevelKey) o).nodeNumber);
  }

  @Override
  protected final Set<String> loadDefaultNames() {
    Set<String> levels = new HashSet<>();
    // The bound is inclusive, unlike in ChapterNumberColumn: a maximum of 5 gives the names "0" to
    // "5", six in all.
    for (int i = 0; i <=  CampaignStats.getMaxLevelCount(); i++) {
      levels.add(Integer.toString(i));
    }
    return levels;
  }
}
