/*
 * Condition column that matches a CampaignLevelKey by chapter number. Its default names come from
 * CampaignStats.getMinLevelCount().
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.cache.AbstractNameSet;

import java.util.HashSet;
import java.util.Set;

final class ChapterNumberColumn extends AbstractNameSet {

  @Override
  public final String label(Object o) {
    // Chapter 2 is labelled "2", the same form as the default names, so labels and names compare
    // as strings.
    return Integer.toString(((CampaignLevelKey) o).chapterNumber);
  }

  @Override
  protected final Set<String> loadDefaultNames() {
    Set<String> levels = new HashSet<>();
    // Exclusive bound: names run from 0 to getMinLevelCount minus 1.
    for (int i = 0; i < CampaignStats.getMinLevelCount(); i++) {
      levels.add(Integer.toString(i));
    }
    return levels;
  }
}
